/*
 * Dagger component that injects EduMonthlyStatisticsActivity from EduMonthlyStatisticsModule and
 * AppComponent.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.EduMonthlyStatisticsActivity
import com.zenvevel.safe.di.module.EduMonthlyStatisticsModule
import dagger.Component

/**
 * Any ActivityScope binding in the module must sit in a component with this scope, or Dagger
 * rejects the graph.
 */
@ActivityScope
@Component(modules = [EduMonthlyStatisticsModule::class], dependencies = [AppComponent::class])
interface EduMonthlyStatisticsComponent {
    fun inject(activity: EduMonthlyStatisticsActivity)
}
