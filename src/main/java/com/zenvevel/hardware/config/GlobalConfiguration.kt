/*
 * Configures the MVPArms framework for this module. Of its four hooks, only injectAppLifecycle
 * does any work. It adds AppLifecyclesImpl so that its attach, create and terminate callbacks run
 * along with the application's. Global options, activity callbacks and fragment callbacks are left
 * as they are.
 */
package com.zenvevel.hardware.config

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule

class GlobalConfiguration : ConfigModule {

    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {

    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {

        // Each call adds a new instance, so running this hook twice would register two.
        lifecycles.add(AppLifecyclesImpl())
    }

    override fun injectActivityLifecycle(context: Context, lifecycles: MutableList<Application.ActivityLifecycleCallbacks>) {

    }

    override fun injectFragmentLifecycle(context: Context, lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>) {

    }
}
