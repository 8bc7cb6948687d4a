/*
 * Dagger component that supplies DailyInspectionDetailModule's view, model and plain AdapterVideo,
 * one of each per component under ActivityScope.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.DailyInspectionDetailModule
import com.zenvevel.quality.mvp.ui.activity.DailyInspectionDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Built per activity with the app-wide AppComponent as dependency.
 */
@ActivityScope
@Component(modules = [DailyInspectionDetailModule::class], dependencies = [AppComponent::class])
interface DailyInspectionDetailComponent {
    /**
     * Fills the activity's injected fields; it needs a component built with its module.
     */
    fun inject(activity: DailyInspectionDetailActivity)
}
