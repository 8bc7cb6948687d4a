/*
 * Supplies the Dagger bindings for the common device add screen: the view passed to the
 * constructor, the model class bound to its contract interface, and an AdapterOperator.
 */
package com.zenvevel.device.di.module

import com.zenvevel.device.mvp.contract.CommonDeviceAddContract
import com.zenvevel.device.mvp.model.CommonDeviceAddModel
import com.zenvevel.device.mvp.ui.adapter.AdapterOperator
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class CommonDeviceAddModule(private val view: CommonDeviceAddContract.View) {

    @ActivityScope
    @Provides
    fun provideCommonDeviceAddView(): CommonDeviceAddContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideCommonDeviceAddModel(model: CommonDeviceAddModel): CommonDeviceAddContract.Model {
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
