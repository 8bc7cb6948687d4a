/*
 * Supplies HomeComponent with the view given at construction and with HomeModel as
 * HomeContract.Model. Each is single per component under ActivityScope.
 */
package com.zenvevel.hardware.di.module

import com.zenvevel.hardware.mvp.contract.HomeContract
import com.zenvevel.hardware.mvp.model.HomeModel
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

    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model {
        return model
    }
}
