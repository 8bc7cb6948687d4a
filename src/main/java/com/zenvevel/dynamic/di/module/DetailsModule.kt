/*
 * Dagger module for the details screen. It hands the graph the view given to its constructor,
 * binds DetailsModel as the contract's Model and creates the file-list adapter, each once per
 * activity scope.
 */
package com.zenvevel.dynamic.di.module

import com.zenvevel.dynamic.mvp.contract.DetailsContract
import com.zenvevel.dynamic.mvp.model.DetailsModel
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterFileList
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class DetailsModule(private val view: DetailsContract.View) {

    @ActivityScope
    @Provides
    fun provideDetailsView(): DetailsContract.View {
        return view
    }

    /**
     * Dagger must be able to build DetailsModel itself, and this method exposes it under the Model
     * interface.
     */
    @ActivityScope
    @Provides
    fun provideDetailsModel(model: DetailsModel): DetailsContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun adapterFileList(): AdapterFileList {
        return AdapterFileList()
    }

}
