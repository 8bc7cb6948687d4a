/*
 * Dagger component that fills LogMonthCalendarActivity's injected fields from AppComponent and
 * from a LogMonthCalendarModule instance supplied when the component is built.
 */
package com.zenvevel.log.di.component

import com.zenvevel.log.di.module.LogMonthCalendarModule
import com.zenvevel.log.mvp.ui.activity.LogMonthCalendarActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = arrayOf(LogMonthCalendarModule::class), dependencies = arrayOf(AppComponent::class))
interface LogMonthCalendarComponent {
    fun inject(activity: LogMonthCalendarActivity)
}
