/*
 * Supplies the Dagger bindings for the special device detail screen: the constructor's view, the
 * model bound to its contract interface, and an AdapterOperatorDetail, matching the common detail
 * module's setup.
 */
package com.zenvevel.device.di.module

import com.zenvevel.device.mvp.contract.SpecialDeviceDetailContract
import com.zenvevel.device.mvp.model.SpecialDeviceDetailModel
import com.zenvevel.device.mvp.ui.adapter.AdapterOperatorDetail
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class SpecialDeviceDetailModule(private val view: SpecialDeviceDetailContract.View) {

    @ActivityScope
    @Provides
    fun provideSpecialDeviceDetailView(): SpecialDeviceDetailContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideSpecialDeviceDetailModel(model: SpecialDeviceDetailModel): SpecialDeviceDetailContract.Model {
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
