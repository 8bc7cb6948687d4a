package com.zenvevel.environmental.config

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule

/**
 * Framework configuration entry. Only injectAppLifecycle adds anything; the other hooks leave
 * their lists as they are.
 */
class GlobalConfiguration : ConfigModule {

    /**
     * 使用 [GlobalConfigModule.Builder] 给框架配置一些配置参数
     *
     * @param context
     * @param builder
     */
    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {

    }

    /**
     * 向 [Application.registerActivityLifecycleCallbacks] 注册一些
     * 在框架中需要向 Activity 中做一些操作
     *
     * @param context
     * @param lifecycles
     */
    override fun injectActivityLifecycle(context: Context, lifecycles: MutableList<Application.ActivityLifecycleCallbacks>) {
    }

    /**
     * 向 [FragmentManager.registerFragmentLifecycleCallbacks] 注册一些
     * 在框架中需要向 Fragment 中做一些操作
     *
     * @param context
     * @param lifecycles
     */
    override fun injectFragmentLifecycle(context: Context, lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>) {
    }

    /**
     * 这里可以对标准模块 [Application] 进行扩展
     *
     * @param context
     * @param lifecycles
     */
    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        // A new AppLifecyclesImpl goes in each time this runs, so it must run once per application
        // start to avoid duplicate callbacks.
        lifecycles.add(AppLifecyclesImpl())
    }
}
