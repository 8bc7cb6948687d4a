/*
 * Supplies the Dagger bindings for the special device add screen: the constructor's view, the
 * model bound to its contract interface, and an AdapterOperator, as in CommonDeviceAddModule.
 */
package com.zenvevel.device.di.module

import com.zenvevel.device.mvp.contract.SpecialDeviceAddContract
import com.zenvevel.device.mvp.model.SpecialDeviceAddModel
import com.zenvevel.device.mvp.ui.adapter.AdapterOperator
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class SpecialDeviceAddModule(private val view: SpecialDeviceAddContract.View) {

    @ActivityScope
    @Provides
    fun provideSpecialDeviceAddView(): SpecialDeviceAddContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideSpecialDeviceAddModel(model: SpecialDeviceAddModel): SpecialDeviceAddContract.Model {
        return model
    }


    /**
     * Because of the activity scope, every injection within one component gets the same
     * AdapterOperator instance.
     */
    @ActivityScope
    @Provides
    fun provideAdapterOperator(): AdapterOperator {
        return AdapterOperator()
    }
}
