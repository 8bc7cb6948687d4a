/*
 * Runs when the application starts, once GlobalConfiguration has added it to the lifecycle list.
 * It stores a leak watcher in the app component's extras cache under the RefWatcher class name.
 */
package com.zenvevel.hardware.config

import android.app.Application
import android.content.Context

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher

class AppLifecyclesImpl : AppLifecycles {
    override fun attachBaseContext(base: Context) {

    }

    override fun onCreate(application: Application) {
        // leakcanary 的分析进程中不做处理
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return
        }
        // RefWatcher.DISABLED is LeakCanary's no-op watcher, so anything that reads this entry
        // tracks no objects.
        ArmsUtils.obtainAppComponentFromContext(application).extras()
                .put(RefWatcher::class.java.name, RefWatcher.DISABLED)
    }

    override fun onTerminate(application: Application) {


    }

}
