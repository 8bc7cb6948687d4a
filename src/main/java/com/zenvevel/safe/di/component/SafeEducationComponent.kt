/*
 * Dagger component for SafeEducationActivity, built from SafeEducationModule and AppComponent.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.SafeEducationActivity
import com.zenvevel.safe.di.module.SafeEducationModule
import dagger.Component

@ActivityScope
@Component(modules = [SafeEducationModule::class], dependencies = [AppComponent::class])
interface SafeEducationComponent {
    /**
     * Populates SafeEducationActivity's injected fields, and has to run before they are used.
     */
    fun inject(activity: SafeEducationActivity)
}
