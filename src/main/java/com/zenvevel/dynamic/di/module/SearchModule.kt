/*
 * Dagger module for the search screen, shaped like the home module. It supplies the constructor's
 * view, binds SearchModel as the Model and makes its own AdapterDynamic for this activity scope.
 */
package com.zenvevel.dynamic.di.module

import com.zenvevel.dynamic.mvp.contract.SearchContract
import com.zenvevel.dynamic.mvp.model.SearchModel
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterDynamic
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class SearchModule(private val view: SearchContract.View) {

    @ActivityScope
    @Provides
    fun provideSearchView(): SearchContract.View {
        return view
    }

    /**
     * Dagger must be able to build SearchModel itself, and this method exposes it under the Model
     * interface.
     */
    @ActivityScope
    @Provides
    fun provideSearchModel(model: SearchModel): SearchContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun adapterDynamic(): AdapterDynamic{
        return AdapterDynamic()
    }
}
