package com.zenvevel.beam.di.module

import com.zenvevel.beam.mvp.contract.BeamCalendarContract
import com.zenvevel.beam.mvp.model.BeamCalendarModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Holds the calendar screen as the contract view and binds BeamCalendarModel as its model.
 */
@Module
class BeamCalendarModule(private val view: BeamCalendarContract.View) {
    /**
     * Hands back the very screen passed to the constructor, one per component.
     */
    @ActivityScope
    @Provides
    fun provideBeamCalendarView(): BeamCalendarContract.View = view

    /**
     * Dagger must be able to build BeamCalendarModel itself. The presenter sees it only as the
     * contract's Model.
     */
    @ActivityScope
    @Provides
    fun provideBeamCalendarModel(model: BeamCalendarModel): BeamCalendarContract.Model = model
}
