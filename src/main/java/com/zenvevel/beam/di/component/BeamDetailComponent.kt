/*
 * Dagger generates DaggerBeamDetailComponent from this, with AppComponent and BeamDetailModule as
 * its sources.
 */
package com.zenvevel.beam.di.component

import com.zenvevel.beam.di.module.BeamDetailModule
import com.zenvevel.beam.mvp.ui.activity.BeamDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Activity-scoped component for the beam piece detail page.
 */
@ActivityScope
@Component(modules = [BeamDetailModule::class], dependencies = [AppComponent::class])
interface BeamDetailComponent {
    fun inject(activity: BeamDetailActivity)
}
