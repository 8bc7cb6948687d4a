/*
 * Dagger module that binds the home screen's view to the object it was built with, and binds its
 * Model to the injected HomeModel, once per activity component.
 */
package com.zenvevel.device.di.module

import com.zenvevel.device.mvp.contract.HomeContract
import com.zenvevel.device.mvp.model.HomeModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * Supplies the device home screen with its view, its model.
 */
@Module
class HomeModule(private val view: HomeContract.View) {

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
