/*
 * Dagger component that injects HomeActivity using AppComponent and HomeModule. ActivityScope
 * objects are shared within one component instance.
 */
package com.zenvevel.hardware.di.component

import com.zenvevel.hardware.di.module.HomeModule
import com.zenvevel.hardware.mvp.ui.activity.HomeActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [HomeModule::class])
interface HomeComponent {
    fun inject(activity: HomeActivity)
}
