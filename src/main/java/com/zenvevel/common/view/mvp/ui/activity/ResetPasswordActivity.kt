/*
 * Password change screen: the submit button runs its checks locally and sends a request only if
 * all of them pass. The request carries the stored accountId and the new password. The device's
 * copy of the password is replaced only after the server accepts the change, so a failed request
 * leaves the old password still matching. After success the screen closes.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.os.Bundle

import com.zenvevel.common.R
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.PasswordUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.request.RPassword
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.RxLifecycleUtils

import kotlinx.android.synthetic.main.activity_reset_password.*

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Changes the signed-in account's password: the old one must match the saved one, the new one
 * follows the login form's rule and is typed twice.
 */
class ResetPasswordActivity : IBaseActivity<IPresenter>() {
    /**
     * Returns the layout resource this screen is built from.
     */
    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_reset_password

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("修改密码")
        btnSubmit.setOnClickListener {
            val old = tvOldPsw.text.toString()
            val new = tvNewPsw.text.toString()
            // The first failing check wins, in this order: old password, then new-password format,
            // then confirmation. For example, a wrong old password together with mismatched new
            // ones shows only the old-password toast.
            when {
                !PasswordUtil.matches(baseContext, old) -> ToastUtil.show(baseContext, "原密码不正确")
                !StringUtil.isPassword(new) -> ToastUtil.show(baseContext, R.string.please_input_correct_psw)
                new != tvSurePsw.text.toString() -> ToastUtil.show(baseContext, "两次输入的新密码不一致")
                else -> submit(new)
            }
        }
    }

    private fun submit(password: String) {
        // loading is shown on subscribe and hidden in doFinally, so it goes away on success, on
        // error and on disposal. bindToLifecycle ties the request to this screen. Errors are
        // passed to the shared RxErrorHandler and never reach onNext.
        CommonRequestUtils.getRepositoryManager(this).obtainRetrofitService(CommonApi::class.java)
            .updatePassword(RPassword(DataHelper.getIntergerSF(this, "accountId"), password))
            .compose(RxUtils.io_main())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .compose(RxLifecycleUtils.bindToLifecycle(this))
            .map(NetResponseFunc())
            .subscribe(object : ErrorHandleSubscriber<Any>(CommonRequestUtils.getRxErrorHandler(this)) {
                override fun onNext(t: Any) {
                    // Saving again stores a fresh salt and digest, so the next matches() call
                    // checks the new password. rememberPassword is stored as an int, and any
                    // nonzero value keeps a plain copy for the login form.
                    PasswordUtil.save(baseContext, password, DataHelper.getIntergerSF(baseContext, "rememberPassword") != 0)
                    ToastUtil.show(baseContext, "密码修改成功")
                    finish()
                }
            })
    }

    /**
     * Left empty; the screen injects nothing here.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {

    }
}
