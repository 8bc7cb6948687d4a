/*
 * Gates entry to the login screen behind a privacy agreement and a permission request. On first
 * run an agreement dialog appears, and accepting it stores a marker. On later runs the marker is
 * found, so the agreement is treated as read. Once it is read, getPermission runs the permission
 * request a single time. Both request callbacks lead to onGranted, which records map and location
 * privacy consent, checks notifications and opens LoginActivity.
 */
package com.zenvevel.g360.mvp.ui.activity

import android.content.Intent
import android.os.Bundle

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.InitAppUtils
import com.zenvevel.common.util.NotificationUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.g360.R
import com.zenvevel.g360.di.component.DaggerLaunchComponent
import com.zenvevel.g360.di.module.LaunchModule
import com.zenvevel.g360.mvp.contract.LaunchContract
import com.zenvevel.g360.mvp.presenter.LaunchPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import java.util.Timer
import java.util.TimerTask

class LaunchActivity : IBaseActivity<LaunchPresenter>(), LaunchContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLaunchComponent
            .builder()
            .appComponent(appComponent)
            .launchModule(LaunchModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_launch

    /**
     * Set when the stored marker is found or the dialog is accepted; onResume starts the
     * permission flow only when it is set.
     */
    private var readAgreement = false

    /**
     * Both onResume and the dialog's accept callback call getPermission, so this flag keeps
     * initialization and the request to one run.
     */
    private var permissionStarted = false

    override fun initData(savedInstanceState: Bundle?) {
        if (isFirstInstallApk()) {
            showAgreementDialog();
        } else {
            readAgreement = true
        }
    }

    private fun onGranted() {
        //地图隐私接口调用
        com.amap.api.maps.MapsInitializer.updatePrivacyShow(baseContext,true,true);
        com.amap.api.maps.MapsInitializer.updatePrivacyAgree(baseContext,true);
        //定位隐私接口调用
        com.amap.api.location.AMapLocationClient.updatePrivacyShow(baseContext,true,true);
        com.amap.api.location.AMapLocationClient.updatePrivacyAgree(baseContext,true);


        // Request code 1103 is handled in onActivityResult, which calls onGranted again when the
        // settings screen returns.
        if (NotificationUtil.isNotificationEnabled(this).not()) {
            NotificationUtil.toSetting(this, 1103) {
                ToastUtil.show(baseContext, "请您打开应用通知接收推送消息")
                toLogin()
            }
        } else {
            // Delays the login screen by 2000 ms; the TimerTask runs on the Timer's own thread.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    toLogin()
                }
            }, 2000)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 1102 returns before calling super, while code 1103 falls through to super after
        // onGranted.
        if (requestCode == 1102) {
            onGranted()
            return
        }
        if (requestCode == 1103) {
            onGranted()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // The permission flow starts only after the agreement is accepted, and it runs once; later
        // resumes do not repeat the request.
        if (readAgreement) {
            getPermission()
        }
    }

    private fun getPermission() {
        if (permissionStarted) {
            return
        }
        permissionStarted = true
        InitAppUtils.init(application)
        // Both callbacks call onGranted, so the flow continues whichever one the utility invokes.
        PermissionOperateUtil.requestPermission(baseContext, true, null,
            { _ -> onGranted() },
            { onGranted() }
        )
    }

    private fun toLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /**
     * 判断是否第一次运行程序
     */
    private fun isFirstInstallApk(): Boolean {
        // Accepting the agreement writes -2, so any other stored value counts as a first run.
        return DataHelper.getIntergerSF(
            baseContext,
            "isFirstInstall"
        ) != -2
    }

    /**
     * 第一次启动弹窗用户隐私协议
     */
    private fun showAgreementDialog() {
        DialogUtil.showAgreementDialog(this, {
            DataHelper.setIntergerSF(baseContext, "isFirstInstall", -2)
            readAgreement = true;
            getPermission()
        }, {
            // Declining closes the screen without requesting permissions or opening login.
            finish()
        })
    }
}
