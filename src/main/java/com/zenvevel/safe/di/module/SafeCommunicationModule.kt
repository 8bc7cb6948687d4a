/*
 * Supplies a fragment's component with the communication view passed in, the injected
 * SafeCommunicationModel as the contract's Model, and an AdapterCommunication. FragmentScope ties
 * each instance to the fragment's component, not the activity's.
 */
package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.FragmentScope
import com.zenvevel.safe.mvp.ui.adapter.AdapterCommunication
import com.zenvevel.safe.mvp.contract.SafeCommunicationContract
import com.zenvevel.safe.mvp.model.SafeCommunicationModel
import dagger.Module
import dagger.Provides

/**
 * Binds the safety communication list's view, model and row adapter, for one fragment.
 */
@Module
class SafeCommunicationModule(private val view: SafeCommunicationContract.View) {

    @FragmentScope
    @Provides
    fun provideSafeCommunicationView(): SafeCommunicationContract.View {
        return view
    }

    @FragmentScope
    @Provides
    fun provideSafeCommunicationModel(model: SafeCommunicationModel): SafeCommunicationContract.Model {
        return model
    }

    /**
     * Separate fragment components each build their own AdapterCommunication.
     */
    @FragmentScope
    @Provides
    fun provideAdapter(): AdapterCommunication {
        return AdapterCommunication()
    }
}
