/*
 * Hooks the application lifecycle for the app component: on startup, outside LeakCanary's analysis
 * process, it stores a disabled RefWatcher in the component's extras, while attachBaseContext and
 * onTerminate do nothing.
 */
package com.zenvevel.safe.config

import android.app.Application
import android.content.Context

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher
import com.videogo.openapi.EZOpenSDK

class AppLifecyclesImpl : AppLifecycles {
    override fun attachBaseContext(base: Context) {}

    override fun onCreate(application: Application) {
        // LeakCanary 的分析进程中不需要初始化 RefWatcher
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return
        }
        // The entry is keyed by the RefWatcher class name, so code that reads the watcher from
        // extras gets RefWatcher.DISABLED and leak watching stays off.
        ArmsUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher::class.java.name, RefWatcher.DISABLED)
    }

    override fun onTerminate(application: Application) {

    }

    private fun initEz(application: Application) {
        //SDK日志开关，正式发布需要去掉
        EZOpenSDK.showSDKLog(true)
        EZOpenSDK.showSDKLog(false)
        // 设置是否启用P2P模式
        EZOpenSDK.enableP2P(true)
        EZOpenSDK.initLib(application, "YOUR_EZ_APP_KEY")
    }
}
