/*
 * Dagger generates DaggerBeamMonthReportComponent from this, drawing on AppComponent and on
 * BeamMonthReportModule.
 */
package com.zenvevel.beam.di.component

import com.zenvevel.beam.di.module.BeamMonthReportModule
import com.zenvevel.beam.mvp.ui.activity.BeamMonthReportActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

/**
 * Activity-scoped component for the monthly production plan form.
 */
@ActivityScope
@Component(modules = [BeamMonthReportModule::class], dependencies = [AppComponent::class])
interface BeamMonthReportComponent {
    fun inject(activity: BeamMonthReportActivity)
}
