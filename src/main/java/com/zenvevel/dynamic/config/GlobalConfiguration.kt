/*
 * Hooks this module into the framework's startup configuration. Only the application lifecycle is
 * extended, by registering AppLifecyclesImpl, so that its onCreate runs alongside the
 * application's.
 */
package com.zenvevel.dynamic.config

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule

/**
 * Arms配置
 */
class GlobalConfiguration : ConfigModule {

    /**
     * Leaves the global builder untouched, so the framework defaults apply.
     */
    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {

    }

    /**
     * Adds to the shared list rather than replacing it, so other modules' lifecycles are kept.
     */
    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(AppLifecyclesImpl())
    }

    override fun injectActivityLifecycle(context: Context, lifecycles: MutableList<Application.ActivityLifecycleCallbacks>) {
    }

    /**
     * No fragment callbacks are registered here.
     */
    override fun injectFragmentLifecycle(context: Context, lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>) {
    }
}
