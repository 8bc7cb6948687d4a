/*
 * Dagger module that exposes the view passed to its constructor and binds LogMonthContract.Model
 * to LogMonthModel.
 */
package com.zenvevel.log.di.module

import com.zenvevel.log.mvp.contract.LogMonthContract
import com.zenvevel.log.mvp.model.LogMonthModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class LogMonthModule(private val view: LogMonthContract.View) {
    @ActivityScope
    @Provides
    fun provideLogMonthView(): LogMonthContract.View = view

    /**
     * Dagger builds LogMonthModel itself, and ActivityScope keeps one instance per component.
     */
    @ActivityScope
    @Provides
    fun provideLogMonthModel(model: LogMonthModel): LogMonthContract.Model = model
}
