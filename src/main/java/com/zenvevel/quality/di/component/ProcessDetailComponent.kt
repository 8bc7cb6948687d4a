/*
 * Dagger component that supplies ProcessDetailModule's view and model, keeping one of each per
 * component under ActivityScope.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.ProcessDetailModule
import com.zenvevel.quality.mvp.ui.activity.ProcessDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Built per activity with the app-wide AppComponent as dependency.
 */
@ActivityScope
@Component(modules = [ProcessDetailModule::class], dependencies = [AppComponent::class])
interface ProcessDetailComponent {
    /**
     * Fills the activity's injected fields; it needs a component built with its module and
     * AppComponent.
     */
    fun inject(activity: ProcessDetailActivity)
}
