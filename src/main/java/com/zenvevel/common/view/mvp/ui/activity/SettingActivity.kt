/*
 * Shows the account settings screen: cache size, app version, and the stored user's organisation,
 * account name and avatar read from the "user" device data. Taps reach btnClick, which dispatches
 * on the view id to routes, dialogs, cache clearing or the picture picker. A picked picture is
 * shown at once and handed to the presenter. Only when the presenter calls updatePicSuccessful is
 * the stored user record changed and an event posted. Logging out runs through a confirm dialog,
 * then the presenter, then loginOutSuccessful, which returns to the login screen.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.Constans
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.CacheClearUtil
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.PushUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.toStr
import com.zenvevel.common.view.di.component.DaggerSettingComponent
import com.zenvevel.common.view.di.module.SettingModule
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.contract.SettingContract
import com.zenvevel.common.view.mvp.presenter.SettingPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils
import kotlinx.android.synthetic.main.activity_setting.*

import org.simple.eventbus.EventBus

class SettingActivity : IBaseActivity<SettingPresenter>(), SettingContract.View {
    /**
     * Builds the Dagger graph from the app component and a SettingModule that holds this activity
     * as the view, then injects this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) =
        DaggerSettingComponent.builder()
            .appComponent(appComponent)
            .settingModule(SettingModule(this))
            .build()
            .inject(this)

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_setting

    override fun initData(savedInstanceState: Bundle?) {
        tvCache.text = CacheClearUtil.getCacheSize(applicationContext)
        tvVersionName.text = DeviceUtils.getVersionName(applicationContext)
        // The cast is nullable, so when no "user" entry is stored, the name, time and avatar views
        // keep their layout defaults.
        val user = DataHelper.getDeviceData(baseContext, "user") as LoginE?
        user?.let {
            // Organisation and account name are joined by a hyphen, e.g. organ "HQ" and
            // account_name "li" give "HQ-li".
            tvName.text = it.organ + "-" + it.account_name
            // This is the current time at the moment the screen loads, not a stored value.
            tvTime.text = TimeUtil.now.toStr("yyyy-MM-dd HH:mm")
            val url = it.url
            // The avatar is loaded only when the stored user has a url, so the layout's default
            // image stays otherwise.
            if (url != null) {
                GlideUtil.display(baseContext, url, imageHead, R.mipmap.img_personal_mine)
            }

        }

        pushSwitch.setOnCheckedChangeListener { _, _ -> }

        // The battery row is shown only on API 23 and above, the same level the backgroundRl
        // branch checks before requesting the whitelist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            batteryRl.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the red dot reflects messages read on other screens; only the
        // boolean state is used.
        CommonRequestUtils.getNewMsg(this, this) { state: Boolean, _: Int ->
            redPoint.visibility = if (state) View.VISIBLE else View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result, from any request that is not a picture selection, is ignored; only the
        // first returned path is used.
        val res = PicSelUtil.parseIntent(requestCode, resultCode, data)
        res?.let {
            GlideUtil.display(baseContext, it[0], imageHead, R.mipmap.img_personal_mine)
            // The stored user url is not changed here; that happens only when the upload succeeds
            // and updatePicSuccessful is called.
            mPresenter?.updatePic(it[0])
        }
    }

    /**
     * Single click handler that dispatches on view id; ids with no branch do nothing.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnOutLogin -> {
                DialogUtil.showDialog(
                    this,
                    "是否退出当前账号？",
                    object : DialogUtil.ConfirmListener {
                        override fun onConfirm() {
                            mPresenter?.loginOut()
                        }
                    })
            }
            R.id.btnHardware -> {
                NavigateUtil.navigation(this, "/hardware/HomeActivity")
            }
            R.id.btnPermission -> {
                ToastUtil.show(baseContext, "正在开发中...")
            }
            R.id.btnVersion -> {

            }
            R.id.btnResetPsw -> {
                launchActivity(ResetPasswordActivity::class.java)
            }
            R.id.btnClearCache -> {
                CacheClearUtil.clearCache(applicationContext)
                // The size is read again after clearing, so the label shows what remains.
                tvCache.text = CacheClearUtil.getCacheSize(applicationContext)
            }
            R.id.imageHead -> {
                // The chosen picture comes back through onActivityResult.
                PicSelUtil.selPicture(this, 1)
            }
            R.id.btnFastAdd -> {

            }
            R.id.btnCustomize -> {

            }

            R.id.btnSign -> {
                NavigateUtil.navigation(this, "/attend/HomeActivity")
            }

            R.id.btnWorkMsg -> {
                NavigateUtil.navigation(this, "/msg/HomeActivity")
            }
            R.id.btnWorkLog -> {
                NavigateUtil.newIntent("/log/LogMainActivity").navigation(this)
            }
            R.id.backgroundRl -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PushUtil.requestWhiteList(this)
                }
            }
            R.id.batteryRl -> {
                DialogUtil.showDialog(this, "为使您能更好的收到消息，避免漏过重要信息，建议您打开后台权限", object :
                    DialogUtil.ConfirmListener {
                    override fun onConfirm() {
                        // Inside the anonymous listener, plain this would be the listener, so the
                        // activity is named explicitly.
                        PushUtil.requestBackstagePower(this@SettingActivity)
                    }
                })
            }
            R.id.btnFk -> {
                launchActivity(FkActivity::class.java)
            }
            R.id.btnUserProtocol -> {
                // SysWebViewActivity loads the page only when both the url and title extras are
                // non-blank.
                startActivity(
                    Intent(this, SysWebViewActivity::class.java)
                        .putExtra("url", Constans.REGISTER_PROTOCOL_USER)
                        .putExtra("title", "用户协议")
                )
            }
            R.id.btnProtocol -> {
                startActivity(
                    Intent(this, SysWebViewActivity::class.java)
                        .putExtra("url", Constans.REGISTER_PROTOCOL)
                        .putExtra("title", "隐私政策")
                )
            }
        }
    }


    override fun updatePicSuccessful(picUrl: String?) {
        // Nothing is saved when picUrl is null or no user record is stored.
        picUrl?.let { url ->
            (DataHelper.getDeviceData(baseContext, "user") as LoginE?)?.let {
                it.url = url
                DataHelper.saveDeviceData(baseContext, "user", it)
                // Posts 1 under the "update_main_head" tag so that subscribers can refresh their
                // copy of the avatar.
                EventBus.getDefault().post(1, "update_main_head")
            }
        }
    }

    override fun loginOutSuccessful() {
        // Only the "UserId" entry is removed here. The login screen is then started, and this one
        // finished so that Back does not return to it.
        DataHelper.removeSF(baseContext, "UserId")
        launchActivity(LoginActivity::class.java)
        finish()
    }
}
