/*
 * Dagger generates DaggerBeamCalendarComponent from this, with AppComponent and BeamCalendarModule
 * as its sources.
 */
package com.zenvevel.beam.di.component

import com.zenvevel.beam.di.module.BeamCalendarModule
import com.zenvevel.beam.mvp.ui.activity.BeamCalendarActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Activity-scoped component for the day picker.
 */
@ActivityScope
@Component(modules = [BeamCalendarModule::class], dependencies = [AppComponent::class])
interface BeamCalendarComponent {
    fun inject(activity: BeamCalendarActivity)
}
