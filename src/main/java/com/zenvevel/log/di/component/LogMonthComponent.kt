/*
 * Dagger component that fills LogMonthActivity's injected fields from AppComponent and from a
 * LogMonthModule instance supplied when the component is built.
 */
package com.zenvevel.log.di.component

import com.zenvevel.log.di.module.LogMonthModule
import com.zenvevel.log.mvp.ui.activity.LogMonthActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = arrayOf(LogMonthModule::class), dependencies = arrayOf(AppComponent::class))
interface LogMonthComponent {
    fun inject(activity: LogMonthActivity)
}
