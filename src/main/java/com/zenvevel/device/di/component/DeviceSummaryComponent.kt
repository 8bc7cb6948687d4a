/*
 * Dagger component that injects DeviceSummaryFragment, combining DeviceSummaryModule bindings with
 * those AppComponent exposes, under fragment scope.
 */
package com.zenvevel.device.di.component

import com.zenvevel.device.di.module.DeviceSummaryModule
import com.zenvevel.device.mvp.ui.fragment.DeviceSummaryFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

/**
 * Built per fragment with the app-wide AppComponent as dependency.
 */
@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [DeviceSummaryModule::class])
interface DeviceSummaryComponent {
    fun inject(fragment: DeviceSummaryFragment)
}
