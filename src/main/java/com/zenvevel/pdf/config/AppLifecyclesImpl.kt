package com.zenvevel.pdf.config

import android.app.Application
import android.content.Context
import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher

class AppLifecyclesImpl : AppLifecycles {

    override fun attachBaseContext(base: Context) {

    }

    /**
     * Stores a disabled watcher, so code that reads RefWatcher from the extras cache does no leak
     * checks.
     */
    override fun onCreate(application: Application) {
        // LeakCanary does its heap analysis in a separate process that also creates the
        // Application. Returning early keeps app setup out of that process.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return
        }
        //存入禁用的 RefWatcher，不做内存泄露检查
        ArmsUtils.obtainAppComponentFromContext(application).extras()
                .put(RefWatcher::class.java!!.getName(), RefWatcher.DISABLED)

    }

    override fun onTerminate(application: Application) {

    }
}
