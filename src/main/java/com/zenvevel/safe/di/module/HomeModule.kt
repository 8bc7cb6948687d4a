/*
 * Gives the home component the view passed in at construction and the injected HomeModel as the
 * contract's Model, each kept once per ActivityScope component.
 */
package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.contract.HomeContract
import com.zenvevel.safe.mvp.model.HomeModel
import dagger.Module
import dagger.Provides

/**
 * Binds the safety home's view and model.
 */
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
