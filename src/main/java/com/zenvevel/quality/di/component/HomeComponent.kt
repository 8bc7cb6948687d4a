/*
 * Dagger component that supplies HomeModule's view and model, keeping one of each per component
 * under ActivityScope.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.HomeModule
import com.zenvevel.quality.mvp.ui.activity.HomeActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Built per activity with the app-wide AppComponent as dependency.
 */
@ActivityScope
@Component(modules = [HomeModule::class], dependencies = [AppComponent::class])
interface HomeComponent {
    /**
     * Fills the activity's injected fields; it needs a component built with its module.
     */
    fun inject(activity: HomeActivity)
}
