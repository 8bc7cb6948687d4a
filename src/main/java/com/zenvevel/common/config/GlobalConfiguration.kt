/*
 * Framework configuration module for the network layer, startup and lifecycle callbacks.
 * applyOptions sets the base address and the HTTP handlers, and turns off request logging. The app
 * lifecycle's onCreate initializes permissions, screen adaptation, routing and early setup, then
 * starts the push agent unless the current process is the excluded one. Activity and fragment
 * lifecycle callbacks are added to the framework's lists. getProcessName resolves the running
 * process by pid to pick the push branch.
 */
package com.zenvevel.common.config

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.launcher.ARouter
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.dynamic.config.FragmentDestroyWatcher
import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.AppModule
import com.jess.arms.di.module.ClientModule
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.http.log.RequestInterceptor
import com.jess.arms.integration.ConfigModule

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.unit.Subunits

class GlobalConfiguration : ConfigModule {

    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {
        // Request and response logging is switched off.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE)

        // The Gson, Retrofit and OkHttp hooks change nothing, and the RxCache hook returns null.
        builder.baseurl("https://portal.vendor.example/")
            .globalHttpHandler(GlobalHttpHandlerImpl(context))
            .responseErrorListener(ResponseErrorListenerImpl())
            .gsonConfiguration(AppModule.GsonConfiguration { _, _ -> })
            .retrofitConfiguration(ClientModule.RetrofitConfiguration { _, _ -> })
            .okhttpConfiguration(ClientModule.OkhttpConfiguration { _, _ -> })
            .rxCacheConfiguration(ClientModule.RxCacheConfiguration { _, _ -> null })
    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(object : AppLifecycles {
            override fun attachBaseContext(base: Context) {}
            override fun onCreate(application: Application) {
                PermissionUtil.init(application)
                // Screen adaptation is set up so that it also works in secondary processes.
                AutoSize.initCompatMultiProcess(application)
                val autoSizeConfig = AutoSizeConfig.getInstance()
                    .setLog(false)
                    .setOnAdaptListener(object : onAdaptListener {
                        override fun onAdaptBefore(target: Any, activity: Activity) {}

                        override fun onAdaptAfter(target: Any, activity: Activity) {}
                    })
                // Only the mm subunit is adapted; dp and sp values stay as the system scales them.
                autoSizeConfig.unitsManager
                    .setSupportDP(false)
                    .setSupportSP(false)
                autoSizeConfig.unitsManager
                    .setSupportSubunits(Subunits.MM)
                ARouter.init(application)
                InitAppUtils.preInit(application)
                try {
                    // A null process name goes to the else branch, so the push agent is still
                    // initialized.
                    when (getProcessName(application)) {
                        // 该进程不初始化推送
                        "com.zenvevel.g360wcd" -> {
                        }

                        else -> {
                            InitAppUtils.initPushAgent(application)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTerminate(application: Application) {}
        })
    }

    override fun injectActivityLifecycle(
        context: Context,
        lifecycles: MutableList<Application.ActivityLifecycleCallbacks>
    ) {
        AppLog.e("injectFragmentLifecycle1")
        lifecycles.add(ActivityLifecycleCallbacksImpl())
    }

    override fun injectFragmentLifecycle(
        context: Context,
        lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>
    ) {
        AppLog.e("injectFragmentLifecycle1")
        lifecycles.add(FragmentDestroyWatcher())
    }

    /**
     * Scans the running processes for one whose pid matches this process. Returns null when the
     * list is null or no match has a name.
     */
    private fun getProcessName(context: Context): String? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = manager.runningAppProcesses
        if (processes != null) {
            for (process in processes) {
                if (process.pid == Process.myPid() && process.processName != null) {
                    return process.processName
                }
            }
        }
        return null
    }
}
