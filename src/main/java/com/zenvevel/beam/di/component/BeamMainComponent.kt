/*
 * Activity-scoped Dagger component drawing on AppComponent and BeamMainModule. Calling inject
 * fills BeamMainActivity's injected fields, including the two fragments the module provides.
 */
package com.zenvevel.beam.di.component

import com.zenvevel.beam.di.module.BeamMainModule
import com.zenvevel.beam.mvp.ui.activity.BeamMainActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [BeamMainModule::class], dependencies = [AppComponent::class])
interface BeamMainComponent {
    fun inject(activity: BeamMainActivity)
}
