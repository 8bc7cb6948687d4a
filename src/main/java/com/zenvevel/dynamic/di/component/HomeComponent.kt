/*
 * Activity-scoped Dagger component for the home screen, built from HomeModule plus objects exposed
 * by the shared AppComponent.
 */
package com.zenvevel.dynamic.di.component

import com.zenvevel.dynamic.di.module.HomeModule
import com.zenvevel.dynamic.mvp.ui.activity.HomeActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [HomeModule::class], dependencies = [AppComponent::class])
interface HomeComponent {

    /**
     * Fills the activity's injected fields and must run before they are read.
     */
    fun inject(activity: HomeActivity)
}
