/*
 * Dagger component that injects CommonDeviceDetailActivity, combining CommonDeviceDetailModule
 * bindings with those AppComponent exposes, under activity scope.
 */
package com.zenvevel.device.di.component

import com.zenvevel.device.di.module.CommonDeviceDetailModule
import com.zenvevel.device.mvp.ui.activity.CommonDeviceDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Built per activity with the app-wide AppComponent as dependency.
 */
@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [CommonDeviceDetailModule::class])
interface CommonDeviceDetailComponent {
    fun inject(activity: CommonDeviceDetailActivity)
}
