/*
 * Dagger component that injects SpecialDeviceAddActivity, combining SpecialDeviceAddModule
 * bindings with those AppComponent exposes, under activity scope.
 */
package com.zenvevel.device.di.component

import com.zenvevel.device.di.module.SpecialDeviceAddModule
import com.zenvevel.device.mvp.ui.activity.SpecialDeviceAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Built per activity with the app-wide AppComponent as dependency.
 */
@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [SpecialDeviceAddModule::class])
interface SpecialDeviceAddComponent {
    fun inject(activity: SpecialDeviceAddActivity)
}
