/*
 * Dagger component that injects CommonDeviceFragment, combining CommonDeviceModule bindings with
 * those AppComponent exposes, under fragment scope.
 */
package com.zenvevel.device.di.component

import com.zenvevel.device.di.module.CommonDeviceModule
import com.zenvevel.device.mvp.ui.fragment.CommonDeviceFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

/**
 * Built per fragment with the app-wide AppComponent as dependency.
 */
@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [CommonDeviceModule::class])
interface CommonDeviceComponent {
    fun inject(fragment: CommonDeviceFragment)
}
