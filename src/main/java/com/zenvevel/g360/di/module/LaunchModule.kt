/*
 * Binds the launch screen's view, passed in through the constructor, and the injected LaunchModel
 * as LaunchContract.Model, once per activity scope.
 */
package com.zenvevel.g360.di.module

import com.zenvevel.g360.mvp.contract.LaunchContract
import com.zenvevel.g360.mvp.model.LaunchModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class LaunchModule(private val view: LaunchContract.View) {

    @ActivityScope
    @Provides
    fun provideLaunchView() = view

    @ActivityScope
    @Provides
    fun provideLaunchModel(model: LaunchModel) = model as LaunchContract.Model
}
