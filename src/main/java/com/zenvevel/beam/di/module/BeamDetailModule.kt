package com.zenvevel.beam.di.module

import com.zenvevel.beam.mvp.contract.BeamDetailContract
import com.zenvevel.beam.mvp.model.BeamDetailModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Holds the detail screen as the contract view and binds BeamDetailModel as its model.
 */
@Module
class BeamDetailModule(private val view: BeamDetailContract.View) {
    /**
     * Hands back the very screen passed to the constructor, one per component.
     */
    @ActivityScope
    @Provides
    fun provideBeamDetailView(): BeamDetailContract.View = view

    /**
     * Dagger must build BeamDetailModel itself. The presenter sees it only as the contract's
     * Model.
     */
    @ActivityScope
    @Provides
    fun provideBeamDetailModel(model: BeamDetailModel): BeamDetailContract.Model = model
}
