/*
 * A login screen whose presenter Dagger builds with this activity as the contract view. On start
 * it clears a section cache, closes the other tracked activities and picks between two layouts
 * based on a saved "UserId". It also fills the account field, and fills the password when
 * remembering is on. btnClick validates input before handing credentials to the presenter;
 * loginSuccessful implements the view contract and is also called directly by the password-free
 * button. The agreement text carries two clickable spans that open the privacy policy and the user
 * agreement in SysWebViewActivity.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.Constans
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.di.component.DaggerLoginComponent
import com.zenvevel.common.view.di.module.LoginModule
import com.zenvevel.common.view.mvp.contract.LoginContract
import com.zenvevel.common.view.mvp.presenter.LoginPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper

import kotlinx.android.synthetic.main.activity_login.*

import per.goweii.anylayer.AnimatorHelper

class LoginActivity : IBaseActivity<LoginPresenter>(), LoginContract.View {
    /**
     * Injection has to finish before mPresenter is used; LoginModule receives this activity as the
     * view.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLoginComponent
            .builder()
            .appComponent(appComponent)
            .loginModule(LoginModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_login

    override fun initData(savedInstanceState: Bundle?) {
        SectionUtil.clearCache()
        // killAll is given LoginActivity as the class to keep, so only this screen stays open.
        AppManager.getAppManager().killAll(LoginActivity::class.java)
        // With no saved user id, the second layout is shown and the first hidden; otherwise both
        // keep their XML visibility.
        if (DataHelper.getStringSF(baseContext, "UserId").isNullOrBlank()){
            login_layout_2.visibility = View.VISIBLE
            login_layout_1.visibility = View.GONE
        }
        DataHelper.getStringSF(baseContext, "account")?.let{
            tvAccount.setText(it)
        }
        // The saved password is filled in only when the "rememberPassword" flag is non-zero.
        if (DataHelper.getIntergerSF(baseContext, "rememberPassword") != 0) DataHelper.getStringSF(baseContext, "password")?.let{
            tvPsw.setText(it)
        }
        // The ClickableSpans built by getStr respond to taps only with LinkMovementMethod set.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvProtocol.text = getStr(getString(R.string.user_protocol))
    }
    fun btnClick(v: View) {
        when (v.id) {
            R.id.btnLogin -> {
                // Checks run in order and stop at the first failure: empty fields, phone format,
                // password format, then the agreement box. Only when all pass does the presenter
                // receive the account, the password and the remember box state.
                if (tvAccount.text.isNullOrBlank() || tvPsw.text.isNullOrBlank()) {
                    ToastUtil.show(baseContext, R.string.please_input_full_info)
                } else {
                    if (!StringUtil.isTel(tvAccount.text.toString())) {
                        ToastUtil.show(baseContext, R.string.please_input_correct_tel)
                    } else if (!StringUtil.isPassword(tvPsw.text.toString())) {
                        ToastUtil.show(baseContext, R.string.please_input_correct_psw)
                    } else {
                        // With the agreement box unchecked, the protocol string itself is shown as
                        // the toast.
                        if (!boxProtocol.isChecked) ToastUtil.show(
                            baseContext,
                            R.string.user_protocol
                        )
                        else mPresenter?.login(
                            tvAccount.text.toString(),
                            tvPsw.text.toString(),
                            box.isChecked
                        )
                    }
                }
            }
            R.id.btnLoginWithoutPsw -> {
                // Skips every input check and the presenter and goes straight to the home screen.
                loginSuccessful()
            }
            R.id.btnSwitch -> {
                // Layout 2 becomes visible first so it shows through while layout 1 animates out
                // from its corner (0, 0) over 1000 ms. Layout 1 is set GONE only when the
                // animation ends.
                login_layout_2.visibility = View.VISIBLE
                val showAnim: Animator = AnimatorHelper.createCircularRevealOutAnim(login_layout_1, 0, 0)
                showAnim.duration = 1000
                showAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        login_layout_1.visibility = View.GONE
                    }
                })
                showAnim.start()
            }
        }
    }

    override fun loginSuccessful() {
        // finish removes the login screen, so back from the home screen does not return here.
        NavigateUtil.navigation(this, "/app/HomeActivity")
        finish()
    }

    // The last 6 characters link to the privacy policy, the 6 before them (after one separator) to the user agreement
    private fun getStr(str: String): SpannableString {
        val str1 = SpannableString(str)
        str1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(
                        baseContext,
                        SysWebViewActivity::class.java
                    ).putExtra("url", Constans.REGISTER_PROTOCOL).putExtra("title", "隐私政策")
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Runs after super, so it overrides the default link underline and link color with
                // no underline and blue.
                ds.isUnderlineText = false
                ds.color = Color.BLUE
            }
        }, str.length - 6, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        str1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(
                        baseContext,
                        SysWebViewActivity::class.java
                    ).putExtra("url", Constans.REGISTER_PROTOCOL_USER).putExtra("title", "用户协议")
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.BLUE
            }
        }, str.length - 13, str.length - 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return str1
    }

    override fun useAutoSize(): Boolean {
        return false
    }

}
