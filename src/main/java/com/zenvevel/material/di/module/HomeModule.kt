/*
 * Hands out the view given to its constructor, and the Dagger-built HomeModel, under the
 * contract's interface types.
 */
package com.zenvevel.material.di.module

import com.zenvevel.material.mvp.contract.HomeContract
import com.zenvevel.material.mvp.model.HomeModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * Supplies the material home screen with its view, its model.
 */
@Module
class HomeModule(private val view: HomeContract.View) {

    /**
     * Returns the instance the module holds, so every injection shares that view.
     */
    @ActivityScope
    @Provides
    fun provideHomeView(): HomeContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model {
        return model
    }
}
