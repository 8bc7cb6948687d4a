/*
 * Joins DetailsWarnModule's view, model and adapter bindings with AppComponent's bindings, so that
 * a DetailsWarnActivity can be injected.
 */
package com.zenvevel.material.di.component

import com.zenvevel.material.di.module.DetailsWarnModule
import com.zenvevel.material.mvp.ui.activity.DetailsWarnActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Built per activity with the app-wide AppComponent as dependency.
 */
@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [DetailsWarnModule::class])
interface DetailsWarnComponent {
    fun inject(activity: DetailsWarnActivity)
}
