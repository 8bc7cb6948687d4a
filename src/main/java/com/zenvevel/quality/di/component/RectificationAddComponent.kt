/*
 * Dagger component that supplies RectificationAddModule's view, model and add-enabled
 * AdapterVideo, one of each per component under ActivityScope.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.RectificationAddModule
import com.zenvevel.quality.mvp.ui.activity.RectificationAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Built per activity with the app-wide AppComponent as dependency.
 */
@ActivityScope
@Component(modules = [RectificationAddModule::class], dependencies = [AppComponent::class])
interface RectificationAddComponent {
    /**
     * Fills the activity's injected fields; it needs a component built with its module.
     */
    fun inject(activity: RectificationAddActivity)
}
