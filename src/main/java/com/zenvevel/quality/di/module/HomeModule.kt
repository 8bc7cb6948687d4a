package com.zenvevel.quality.di.module

import com.zenvevel.quality.mvp.contract.HomeContract
import com.zenvevel.quality.mvp.model.HomeModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Takes the activity's view at construction, so each activity instance builds its own module.
 */
@Module
class HomeModule(private val view: HomeContract.View) {

    /**
     * Hands the presenter the view this module was built with.
     */
    @ActivityScope
    @Provides
    fun provideHomeView(): HomeContract.View {
        return view
    }

    /**
     * Binds the contract's Model to HomeModel, which Dagger builds through its injectable
     * constructor.
     */
    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model {
        return model
    }
}
