package com.zenvevel.beam.di.module

import com.zenvevel.beam.mvp.contract.BeamDayReportContract
import com.zenvevel.beam.mvp.model.BeamDayReportModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Holds the daily report screen as the contract view and binds BeamDayReportModel as its model.
 */
@Module
class BeamDayReportModule(private val view: BeamDayReportContract.View) {
    /**
     * Hands back the very screen passed to the constructor, one per component.
     */
    @ActivityScope
    @Provides
    fun provideBeamDayReportView(): BeamDayReportContract.View = view

    /**
     * Dagger must be able to build BeamDayReportModel itself. The presenter sees it only as the
     * contract's Model.
     */
    @ActivityScope
    @Provides
    fun provideBeamDayReportModel(model: BeamDayReportModel): BeamDayReportContract.Model = model
}
