/*
 * Dagger component that injects IncubationRecordsActivity, combining IncubationAddModule bindings
 * with those AppComponent exposes, under activity scope.
 */
package com.zenvevel.device.di.component

import com.zenvevel.device.di.module.IncubationAddModule
import com.zenvevel.device.mvp.ui.activity.IncubationRecordsActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Built per activity with the app-wide AppComponent as dependency.
 */
@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [IncubationAddModule::class])
interface IncubationAddComponent {
    fun inject(activity: IncubationRecordsActivity)
}
