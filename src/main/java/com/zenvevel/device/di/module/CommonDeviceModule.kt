/*
 * Dagger module, built with the list's view, that binds the common-device list's contract types.
 * Within one fragment component, each scoped binding is created once.
 */
package com.zenvevel.device.di.module

import com.zenvevel.device.mvp.contract.CommonDeviceContract
import com.zenvevel.device.mvp.model.CommonDeviceModel
import com.zenvevel.device.mvp.ui.adapter.AdapterCommon
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

/**
 * Supplies the common-device list with its view, its model and its list adapter.
 */
@Module
class CommonDeviceModule(private val view: CommonDeviceContract.View) {

    @FragmentScope
    @Provides
    fun provideCommonDeviceView(): CommonDeviceContract.View {
        return this.view
    }

    /**
     * Maps the contract's Model to CommonDeviceModel, which Dagger builds through its injected
     * constructor.
     */
    @FragmentScope
    @Provides
    fun provideCommonDeviceModel(model: CommonDeviceModel): CommonDeviceContract.Model {
        return model
    }

    @FragmentScope
    @Provides
    fun provideAdapterCommon(): AdapterCommon {
        return AdapterCommon()
    }
}
