package com.zenvevel.dynamic.config

import android.app.Application
import android.content.Context

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher

/**
 * ================================================
 * [AppLifecycles] 的实现类, 可以给 [Application] 的生命周期添加一些操作
 * ================================================
 */
class AppLifecyclesImpl : AppLifecycles {

    override fun attachBaseContext(base: Context) {}

    /**
     * Runs once per process start, including LeakCanary's separate analyzer process.
     */
    override fun onCreate(application: Application) {
        // The analyzer process only does heap analysis, so returning here skips all app setup
        // there.
        if (LeakCanary.isInAnalyzerProcess(application)) {//1、leackcanary内存泄露检查
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return
        }
        // Stores the disabled watcher under the RefWatcher class name, so any lookup gets an
        // object whose watch calls do nothing.
        ArmsUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher::class.java.name, RefWatcher.DISABLED)
    }

    override fun onTerminate(application: Application) {}
}
