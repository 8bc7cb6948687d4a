/*
 * Dagger module constructed with a BeamMainContract.View. It returns that view, binds
 * BeamMainModel to the contract Model, and creates the two fragments through their newInstance
 * factories.
 */
package com.zenvevel.beam.di.module

import com.zenvevel.beam.mvp.contract.BeamMainContract
import com.zenvevel.beam.mvp.model.BeamMainModel
import com.zenvevel.beam.mvp.ui.fragment.BeamFragment
import com.zenvevel.beam.mvp.ui.fragment.ProductionJournalFragment
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class BeamMainModule(private val view: BeamMainContract.View) {
    @ActivityScope
    @Provides
    fun provideBeamMainView(): BeamMainContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideBeamMainModel(model: BeamMainModel): BeamMainContract.Model {
        return model
    }

    /**
     * Scoped to the activity, so every injection point within one component receives this same
     * fragment instance rather than a new one.
     */
    @ActivityScope
    @Provides
    fun provideProductionJournalFragment(): ProductionJournalFragment {
        return ProductionJournalFragment.newInstance()
    }

    @ActivityScope
    @Provides
    fun provideBeamFragment(): BeamFragment {
        return BeamFragment.newInstance()
    }
}
