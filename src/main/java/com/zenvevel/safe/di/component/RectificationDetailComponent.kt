/*
 * Gives RectificationDetailActivity its dependencies from RectificationDetailModule and
 * AppComponent.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.RectificationDetailActivity
import com.zenvevel.safe.di.module.RectificationDetailModule
import dagger.Component

/**
 * Bindings scoped this way are made once per component instance.
 */
@ActivityScope
@Component(modules = [RectificationDetailModule::class], dependencies = [AppComponent::class])
interface RectificationDetailComponent {
    fun inject(activity: RectificationDetailActivity)
}
