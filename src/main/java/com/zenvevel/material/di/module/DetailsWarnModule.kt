/*
 * Hands out the view given to its constructor, the Dagger-built DetailsWarnModel under the
 * contract type, and one AdapterFileList for the screen.
 */
package com.zenvevel.material.di.module

import com.zenvevel.material.mvp.contract.DetailsWarnContract
import com.zenvevel.material.mvp.model.DetailsWarnModel
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterFileList
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * Supplies the usage record details with its view, its model and its list adapter.
 */
@Module
class DetailsWarnModule(private val view: DetailsWarnContract.View) {

    /**
     * Returns the instance the module holds, so every injection shares that view.
     */
    @ActivityScope
    @Provides
    fun provideDetailsWarnView(): DetailsWarnContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideDetailsWarnModel(model: DetailsWarnModel): DetailsWarnContract.Model {
        return model
    }

    /**
     * Because of the scope, the adapter is created once per component, and the same one goes to
     * every place in the activity that asks for it.
     */
    @ActivityScope
    @Provides
    fun provideAdapterFileList(): AdapterFileList {
        return AdapterFileList()
    }
}
