/*
 * Dagger module that exposes the view passed to its constructor and binds LogDayContract.Model to
 * LogDayModel.
 */
package com.zenvevel.log.di.module

import com.zenvevel.log.mvp.contract.LogDayContract
import com.zenvevel.log.mvp.model.LogDayModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class LogDayModule(private val view: LogDayContract.View) {
    @ActivityScope
    @Provides
    fun provideLogDayView(): LogDayContract.View = view

    /**
     * Dagger must be able to build LogDayModel itself, and the scope keeps one instance per
     * component.
     */
    @ActivityScope
    @Provides
    fun provideLogDayModel(model: LogDayModel): LogDayContract.Model = model
}
