/*
 * Supplies the Dagger bindings for the incubation add screen: the constructor's view, the model
 * bound to its contract interface, and an AdapterOperatorDetail, the same adapter type the detail
 * modules provide.
 */
package com.zenvevel.device.di.module

import com.zenvevel.device.mvp.contract.IncubationAddContract
import com.zenvevel.device.mvp.model.IncubationAddModel
import com.zenvevel.device.mvp.ui.adapter.AdapterOperatorDetail
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class IncubationAddModule(private val view: IncubationAddContract.View) {

    @ActivityScope
    @Provides
    fun provideIncubationAddView(): IncubationAddContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideIncubationAddModel(model: IncubationAddModel): IncubationAddContract.Model {
        return model
    }


    /**
     * Because of the activity scope, injections within one component share a single
     * AdapterOperatorDetail instance.
     */
    @ActivityScope
    @Provides
    fun provideAdapterOperatorDetail(): AdapterOperatorDetail {
        return AdapterOperatorDetail()
    }
}
