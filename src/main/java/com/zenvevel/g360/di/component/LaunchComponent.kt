/*
 * Activity-scoped Dagger component that adds LaunchModule's bindings to those of AppComponent and
 * injects them into LaunchActivity.
 */
package com.zenvevel.g360.di.component

import com.zenvevel.g360.di.module.LaunchModule
import com.zenvevel.g360.mvp.ui.activity.LaunchActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [LaunchModule::class])
interface LaunchComponent {
    fun inject(activity: LaunchActivity)
}
