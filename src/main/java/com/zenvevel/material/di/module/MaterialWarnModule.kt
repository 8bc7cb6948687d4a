/*
 * Hands out the view given to its constructor, the Dagger-built MaterialWarnModel under the
 * contract type, and one AdapterMaterialWarn for the fragment.
 */
package com.zenvevel.material.di.module

import com.zenvevel.material.mvp.contract.MaterialWarnContract
import com.zenvevel.material.mvp.model.MaterialWarnModel
import com.zenvevel.material.mvp.ui.adapter.AdapterMaterialWarn
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

/**
 * Supplies the usage ledger with its view, its model and its list adapter.
 */
@Module
class MaterialWarnModule(private val view: MaterialWarnContract.View) {

    /**
     * Returns the instance the module holds, so every injection shares that view.
     */
    @FragmentScope
    @Provides
    fun provideMaterialWarnView(): MaterialWarnContract.View {
        return this.view
    }

    @FragmentScope
    @Provides
    fun provideMaterialWarnModel(model: MaterialWarnModel): MaterialWarnContract.Model {
        return model
    }

    /**
     * Because of the fragment scope, the adapter is created once per component and shared by every
     * injection point in that fragment.
     */
    @FragmentScope
    @Provides
    fun provideAdapterMaterialWarn(): AdapterMaterialWarn {
        return AdapterMaterialWarn()
    }
}
