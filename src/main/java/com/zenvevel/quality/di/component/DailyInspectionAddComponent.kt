/*
 * Dagger component that supplies DailyInspectionAddModule's view, model and add-enabled
 * AdapterVideo, one of each per component under ActivityScope.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.DailyInspectionAddModule
import com.zenvevel.quality.mvp.ui.activity.DailyInspectionAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Built per activity with the app-wide AppComponent as dependency.
 */
@ActivityScope
@Component(modules = [DailyInspectionAddModule::class], dependencies = [AppComponent::class])
interface DailyInspectionAddComponent {
    /**
     * Fills the activity's injected fields; it needs a built component.
     */
    fun inject(activity: DailyInspectionAddActivity)
}
