/*
 * Supplies HomeComponent with the contract view and model. The view is the instance passed in, and
 * Dagger builds HomeModel from its @Inject constructor and binds it as the contract Model.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.HomeContract
import com.zenvevel.attendance.mvp.model.HomeModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Built with the activity as its view.
 */
@Module
class HomeModule(private val view: HomeContract.View) {

    @ActivityScope
    @Provides
    fun provideHomeView(): HomeContract.View = view

    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model = model
}
