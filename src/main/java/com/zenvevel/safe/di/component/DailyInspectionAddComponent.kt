/*
 * Injects DailyInspectionAddActivity using DailyInspectionAddModule and the bindings AppComponent
 * exposes.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.DailyInspectionAddActivity
import com.zenvevel.safe.di.module.DailyInspectionAddModule
import dagger.Component

/**
 * Scoped bindings from the module are created once per component, which means once per built
 * activity graph.
 */
@ActivityScope
@Component(modules = [DailyInspectionAddModule::class], dependencies = [AppComponent::class])
interface DailyInspectionAddComponent {
    fun inject(activity: DailyInspectionAddActivity)
}
