/*
 * Hands out the view given to its constructor, the Dagger-built MaterialIntoModel under the
 * contract type, and one AdapterMaterialInto for the fragment.
 */
package com.zenvevel.material.di.module

import com.zenvevel.material.mvp.contract.MaterialIntoContract
import com.zenvevel.material.mvp.model.MaterialIntoModel
import com.zenvevel.material.mvp.ui.adapter.AdapterMaterialInto
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

/**
 * Supplies the intake ledger with its view, its model and its list adapter.
 */
@Module
class MaterialIntoModule(private val view: MaterialIntoContract.View) {

    /**
     * Returns the instance the module holds, so every injection shares that view.
     */
    @FragmentScope
    @Provides
    fun provideMaterialIntoView(): MaterialIntoContract.View {
        return this.view
    }

    @FragmentScope
    @Provides
    fun provideMaterialIntoModel(model: MaterialIntoModel): MaterialIntoContract.Model {
        return model
    }

    /**
     * Because of the fragment scope, the adapter is created once per component and shared by every
     * injection point in that fragment.
     */
    @FragmentScope
    @Provides
    fun provideAdapterMaterialInto(): AdapterMaterialInto {
        return AdapterMaterialInto()
    }
}
