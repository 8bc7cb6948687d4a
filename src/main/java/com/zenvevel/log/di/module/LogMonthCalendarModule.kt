/*
 * Dagger module that exposes the view passed to its constructor and binds
 * LogMonthCalendarContract.Model to LogMonthCalendarModel.
 */
package com.zenvevel.log.di.module

import com.zenvevel.log.mvp.contract.LogMonthCalendarContract
import com.zenvevel.log.mvp.model.LogMonthCalendarModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class LogMonthCalendarModule(private val view: LogMonthCalendarContract.View) {
    @ActivityScope
    @Provides
    fun provideLogMonthCalendarView(): LogMonthCalendarContract.View = view

    /**
     * Dagger builds LogMonthCalendarModel itself, and ActivityScope keeps one instance per
     * component.
     */
    @ActivityScope
    @Provides
    fun provideLogMonthCalendarModel(model: LogMonthCalendarModel): LogMonthCalendarContract.Model = model
}
