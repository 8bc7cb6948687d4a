/*
 * Activity-scoped Dagger component that combines BeamBridgeSelectModule with the bindings
 * AppComponent exposes. Calling inject fills BeamBridgeSelectActivity's injected fields, so the
 * module must already hold the view when the component is built.
 */
package com.zenvevel.beam.di.component

import com.zenvevel.beam.di.module.BeamBridgeSelectModule
import com.zenvevel.beam.mvp.ui.activity.BeamBridgeSelectActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [BeamBridgeSelectModule::class], dependencies = [AppComponent::class])
interface BeamBridgeSelectComponent {
    fun inject(activity: BeamBridgeSelectActivity)
}
