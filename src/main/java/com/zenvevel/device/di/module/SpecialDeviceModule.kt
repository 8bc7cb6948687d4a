/*
 * Dagger module, built with the list's view, that binds the special-device list's view, binds its
 * Model to the injected SpecialDeviceModel and supplies one AdapterSpecial. Each is created once
 * per fragment component.
 */
package com.zenvevel.device.di.module

import com.zenvevel.device.mvp.contract.SpecialDeviceContract
import com.zenvevel.device.mvp.model.SpecialDeviceModel
import com.zenvevel.device.mvp.ui.adapter.AdapterSpecial
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

/**
 * Supplies the special-device list with its view, its model and its list adapter.
 */
@Module
class SpecialDeviceModule(private val view: SpecialDeviceContract.View) {

    @FragmentScope
    @Provides
    fun provideSpecialDeviceView(): SpecialDeviceContract.View {
        // Returns the same object passed to the constructor, so anything asking for the contract
        // View gets the object that built this module.
        return this.view
    }

    @FragmentScope
    @Provides
    fun provideSpecialDeviceModel(model: SpecialDeviceModel): SpecialDeviceContract.Model {
        return model
    }

    @FragmentScope
    @Provides
    fun provideAdapterSpecial(): AdapterSpecial {
        return AdapterSpecial()
    }
}
