/*
 * Dagger component that injects the special-device detail activity, taking app-wide bindings from
 * AppComponent and screen bindings from SpecialDeviceDetailModule, with scoped bindings living as
 * long as the component.
 */
package com.zenvevel.device.di.component

import com.zenvevel.device.di.module.SpecialDeviceDetailModule
import com.zenvevel.device.mvp.ui.activity.SpecialDeviceDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Built per activity with the app-wide AppComponent as dependency.
 */
@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [SpecialDeviceDetailModule::class])
interface SpecialDeviceDetailComponent {
    fun inject(activity: SpecialDeviceDetailActivity)
}
