/*
 * Dagger module, built with the list's view, that binds the summary list's view, model and
 * adapter. Each is scoped to the fragment component, so every injection point in that component
 * gets the same instance.
 */
package com.zenvevel.device.di.module

import com.zenvevel.device.mvp.contract.DeviceSummaryContract
import com.zenvevel.device.mvp.model.DeviceSummaryModel
import com.zenvevel.device.mvp.ui.adapter.AdapterSummary
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

/**
 * Supplies the device summary list with its view, its model and its list adapter.
 */
@Module
class DeviceSummaryModule(private val view: DeviceSummaryContract.View) {

    @FragmentScope
    @Provides
    fun provideDeviceSummaryView(): DeviceSummaryContract.View {
        return this.view
    }

    @FragmentScope
    @Provides
    fun provideDeviceSummaryModel(model: DeviceSummaryModel): DeviceSummaryContract.Model {
        return model
    }

    /**
     * Gives one AdapterSummary per fragment component; it takes no constructor arguments.
     */
    @FragmentScope
    @Provides
    fun provideAdapterSummary(): AdapterSummary {
        return AdapterSummary()
    }
}
