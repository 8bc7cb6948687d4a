/*
 * Dagger component for RectificationConfirmActivity, joining RectificationConfirmModule and
 * AppComponent.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.RectificationConfirmActivity
import com.zenvevel.safe.di.module.RectificationConfirmModule
import dagger.Component

@ActivityScope
@Component(modules = [RectificationConfirmModule::class], dependencies = [AppComponent::class])
interface RectificationConfirmComponent {
    fun inject(activity: RectificationConfirmActivity)
}
