/*
 * Dagger module built with the screen's view. It hands that view back and binds
 * BeamBridgeSelectModel, which Dagger constructs itself, to the contract's Model interface, each
 * once per activity scope.
 */
package com.zenvevel.beam.di.module

import com.zenvevel.beam.mvp.contract.BeamBridgeSelectContract
import com.zenvevel.beam.mvp.model.BeamBridgeSelectModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class BeamBridgeSelectModule(private val view: BeamBridgeSelectContract.View) {
    @ActivityScope
    @Provides
    fun provideBeamBridgeSelectView(): BeamBridgeSelectContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideBeamBridgeSelectModel(model: BeamBridgeSelectModel): BeamBridgeSelectContract.Model {
        return model
    }
}
