package com.zenvevel.environmental.config

import android.app.Application
import android.content.Context

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher

/**
 * Per-application lifecycle hook, added to the framework by
 * GlobalConfiguration.injectAppLifecycle.
 */
class AppLifecyclesImpl : AppLifecycles {
    override fun attachBaseContext(base: Context) {}

    /**
     * 这里可以拿到 [Application]
     *
     * @param application
     */
    override fun onCreate(application: Application) {
        //LeakCanary 的分析进程中不做任何初始化
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return
        }

        //将一个已禁用的 RefWatcher 保存到 ARMS 的 Extras 中
        //使用 ArmsUtils.obtainAppComponentFromContext(context) 即可拿到 ARMS 的 Extras
        ArmsUtils.obtainAppComponentFromContext(application).extras()
            .put(RefWatcher::class.java.getName(), RefWatcher.DISABLED)
    }


    override fun onTerminate(application: Application) {

    }
}
