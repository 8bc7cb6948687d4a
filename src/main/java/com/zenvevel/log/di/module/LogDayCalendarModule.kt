package com.zenvevel.log.di.module

import com.zenvevel.log.mvp.contract.LogDayCalendarContract
import com.zenvevel.log.mvp.model.LogDayCalendarModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Binds the calendar view passed to the constructor and LogDayCalendarModel for the contract
 * model.
 */
@Module
class LogDayCalendarModule(private val view: LogDayCalendarContract.View) {
    /**
     * The view given to the constructor is the only view the component ever gets, so build the
     * module with the live view.
     */
    @ActivityScope
    @Provides
    fun provideLogDayCalendarView(): LogDayCalendarContract.View = view

    /**
     * Dagger must be able to build LogDayCalendarModel itself; injectees see it only as the
     * contract Model.
     */
    @ActivityScope
    @Provides
    fun provideLogDayCalendarModel(model: LogDayCalendarModel): LogDayCalendarContract.Model = model
}
