package com.zenvevel.log.di.component

import com.zenvevel.log.di.module.LogDayCalendarModule
import com.zenvevel.log.mvp.ui.activity.LogDayCalendarActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Activity-scoped component for the day calendar screen, depending on AppComponent for shared
 * app bindings.
 */
@ActivityScope
@Component(modules = arrayOf(LogDayCalendarModule::class), dependencies = arrayOf(AppComponent::class))
interface LogDayCalendarComponent {
    fun inject(activity: LogDayCalendarActivity)
}
