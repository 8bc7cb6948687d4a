/*
 * Supplies the Dagger bindings for the common device detail screen: the constructor's view, the
 * model bound to its contract interface, and an AdapterOperatorDetail rather than the
 * AdapterOperator used by the add modules.
 */
package com.zenvevel.device.di.module

import com.zenvevel.device.mvp.contract.CommonDeviceDetailContract
import com.zenvevel.device.mvp.model.CommonDeviceDetailModel
import com.zenvevel.device.mvp.ui.adapter.AdapterOperatorDetail
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class CommonDeviceDetailModule(private val view: CommonDeviceDetailContract.View) {

    @ActivityScope
    @Provides
    fun provideCommonDeviceDetailView(): CommonDeviceDetailContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideCommonDeviceDetailModel(model: CommonDeviceDetailModel): CommonDeviceDetailContract.Model {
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
