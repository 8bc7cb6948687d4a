/*
 * Dagger component that supplies RectificationDetailModule's view, model,
 * AdapterRectificationDetail and plain AdapterVideo, one of each per component under
 * ActivityScope.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.RectificationDetailModule
import com.zenvevel.quality.mvp.ui.activity.RectificationDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Built per activity with the app-wide AppComponent as dependency.
 */
@ActivityScope
@Component(modules = [RectificationDetailModule::class], dependencies = [AppComponent::class])
interface RectificationDetailComponent {
    /**
     * Fills the activity's injected fields; it needs a built component.
     */
    fun inject(activity: RectificationDetailActivity)
}
