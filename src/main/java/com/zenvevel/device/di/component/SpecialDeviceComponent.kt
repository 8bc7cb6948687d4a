/*
 * Dagger component that injects SpecialDeviceFragment, combining SpecialDeviceModule bindings with
 * those AppComponent exposes, under fragment scope.
 */
package com.zenvevel.device.di.component

import com.zenvevel.device.di.module.SpecialDeviceModule
import com.zenvevel.device.mvp.ui.fragment.SpecialDeviceFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

/**
 * Built per fragment with the app-wide AppComponent as dependency.
 */
@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [SpecialDeviceModule::class])
interface SpecialDeviceComponent {
    fun inject(fragment: SpecialDeviceFragment)
}
