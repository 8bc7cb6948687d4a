package com.zenvevel.beam.di.module

import com.zenvevel.beam.mvp.contract.BeamJournalContract
import com.zenvevel.beam.mvp.model.BeamJournalModel
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

/**
 * Holds the journal page as the contract view and binds BeamJournalModel as its model.
 */
@Module
class BeamJournalModule(private val view: BeamJournalContract.View) {
    /**
     * Hands back the very page passed to the constructor, one per component.
     */
    @FragmentScope
    @Provides
    fun provideBeamJournalView(): BeamJournalContract.View = view

    /**
     * Dagger must build BeamJournalModel itself. The presenter sees it only as the contract's
     * Model.
     */
    @FragmentScope
    @Provides
    fun provideBeamJournalModel(model: BeamJournalModel): BeamJournalContract.Model = model
}
