/*
 * Binds the main screen's view, passed in through the constructor, and the injected MainModel as
 * MainContract.Model, once per activity scope.
 */
package com.zenvevel.g360.di.module

import com.zenvevel.g360.mvp.contract.MainContract
import com.zenvevel.g360.mvp.model.MainModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class MainModule(private val view: MainContract.View) {

    @ActivityScope
    @Provides
    fun provideMainView() = view

    @ActivityScope
    @Provides
    fun provideMainModel(model: MainModel) = model as MainContract.Model
}
