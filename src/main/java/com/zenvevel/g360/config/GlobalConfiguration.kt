/*
 * Hooks the app into the framework's ConfigModule callbacks. It adds AppLifecyclesImpl to the
 * application lifecycle list. It also adds a fragment callback that hands each destroyed fragment
 * to a RefWatcher kept in the app component's extras. Global options and activity callbacks stay
 * empty.
 */
package com.zenvevel.g360.config

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule
import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.zenvevel.safe.config.AppLifecyclesImpl
import com.squareup.leakcanary.RefWatcher

class GlobalConfiguration : ConfigModule {

    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {}

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(AppLifecyclesImpl())//使用 AppLifecycles 在 Application 的生命周期中注入一些操作
    }

    override fun injectActivityLifecycle(context: Context, lifecycles: MutableList<Application.ActivityLifecycleCallbacks>) {}

    override fun injectFragmentLifecycle(context: Context, lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>) {
        lifecycles.add(object : FragmentManager.FragmentLifecycleCallbacks() {

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {//这里可以获取到 Fragment
                // A fragment with no activity gives no context to reach the app component, so it
                // is skipped.
                if (f.activity == null) return
                // If no watcher was stored under this key, the cast yields null and watching is
                // skipped.
                val refWatcher: RefWatcher? = ArmsUtils.obtainAppComponentFromContext(f.activity as Context).extras()[IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name)] as RefWatcher?
                refWatcher?.watch(f)
            }

        })

    }

}
