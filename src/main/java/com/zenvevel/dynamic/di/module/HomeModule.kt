/*
 * Dagger module for the home screen. It supplies the view passed to its constructor, binds
 * HomeModel as the contract's Model and creates an AdapterDynamic, each held once per activity
 * scope.
 */
package com.zenvevel.dynamic.di.module

import com.zenvevel.dynamic.mvp.contract.HomeContract
import com.zenvevel.dynamic.mvp.model.HomeModel
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterDynamic
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class HomeModule(private val view: HomeContract.View) {

    @ActivityScope
    @Provides
    fun provideHomeView(): HomeContract.View {
        return view
    }

    /**
     * Dagger must be able to build HomeModel itself, and this method exposes it under the Model
     * interface.
     */
    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun adapterDynamic(): AdapterDynamic {
        return AdapterDynamic()
    }
}
