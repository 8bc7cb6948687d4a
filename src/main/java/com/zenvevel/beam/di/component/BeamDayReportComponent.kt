/*
 * Dagger generates DaggerBeamDayReportComponent from this, drawing on AppComponent and on
 * BeamDayReportModule.
 */
package com.zenvevel.beam.di.component

import com.zenvevel.beam.di.module.BeamDayReportModule
import com.zenvevel.beam.mvp.ui.activity.BeamDayReportActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Activity-scoped component for the daily production report form.
 */
@ActivityScope
@Component(modules = [BeamDayReportModule::class], dependencies = [AppComponent::class])
interface BeamDayReportComponent {
    fun inject(activity: BeamDayReportActivity)
}
