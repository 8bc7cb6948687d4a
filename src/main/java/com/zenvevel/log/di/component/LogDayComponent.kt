/*
 * Dagger component that fills LogDayActivity's injected fields from AppComponent and from a
 * LogDayModule instance supplied when the component is built.
 */
package com.zenvevel.log.di.component

import com.zenvevel.log.di.module.LogDayModule
import com.zenvevel.log.mvp.ui.activity.LogDayActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = arrayOf(LogDayModule::class), dependencies = arrayOf(AppComponent::class))
interface LogDayComponent {
    fun inject(activity: LogDayActivity)
}
