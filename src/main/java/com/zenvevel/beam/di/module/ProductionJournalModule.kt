package com.zenvevel.beam.di.module

import com.zenvevel.beam.mvp.contract.ProductionJournalContract
import com.zenvevel.beam.mvp.model.ProductionJournalModel
import com.zenvevel.beam.mvp.ui.fragment.BeamJournalFragment
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

/**
 * Holds the production journal page as the contract view and binds ProductionJournalModel.
 */
@Module
class ProductionJournalModule(private val view: ProductionJournalContract.View) {
    /**
     * Fragment scope: every consumer in this component gets the same view instance.
     */
    @FragmentScope
    @Provides
    fun provideProductionJournalView(): ProductionJournalContract.View = view

    /**
     * Binds the contract Model to ProductionJournalModel, one model per fragment component.
     */
    @FragmentScope
    @Provides
    fun provideProductionJournalModel(model: ProductionJournalModel): ProductionJournalContract.Model = model

    /**
     * Unscoped, so the plan page and the progress page each get their own BeamJournalFragment.
     */
    @Provides
    fun provideBeamJournalFragment(): BeamJournalFragment = BeamJournalFragment.newInstance()
}
