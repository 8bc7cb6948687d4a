/*
 * Fragment-scoped Dagger module. It is given the view and returns it, binds BeamModel to
 * BeamContract.Model, and creates one BeamAdapter per component that all its injection sites
 * share.
 */
package com.zenvevel.beam.di.module

import com.zenvevel.beam.mvp.contract.BeamContract
import com.zenvevel.beam.mvp.model.BeamModel
import com.zenvevel.beam.mvp.ui.adapter.BeamAdapter
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class BeamModule(private val view: BeamContract.View) {
    @FragmentScope
    @Provides
    fun provideBeamView(): BeamContract.View {
        return this.view
    }

    @FragmentScope
    @Provides
    fun provideBeamModel(model: BeamModel): BeamContract.Model {
        return model
    }

    @FragmentScope
    @Provides
    fun provideBeamAdapter(): BeamAdapter {
        return BeamAdapter()
    }
}
