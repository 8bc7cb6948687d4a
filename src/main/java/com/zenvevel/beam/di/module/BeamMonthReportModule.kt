package com.zenvevel.beam.di.module

import com.zenvevel.beam.mvp.contract.BeamMonthReportContract
import com.zenvevel.beam.mvp.model.BeamMonthReportModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Holds the monthly plan screen as the contract view and binds BeamMonthReportModel as its model.
 */
@Module
class BeamMonthReportModule(private val view: BeamMonthReportContract.View) {
    /**
     * Hands back the very screen passed to the constructor, one per component.
     */
    @ActivityScope
    @Provides
    fun provideBeamMonthReportView(): BeamMonthReportContract.View = view

    /**
     * Dagger must be able to build BeamMonthReportModel itself. The presenter sees it only as the
     * contract's Model.
     */
    @ActivityScope
    @Provides
    fun provideBeamMonthReportModel(model: BeamMonthReportModel): BeamMonthReportContract.Model = model
}
