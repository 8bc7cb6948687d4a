package com.zenvevel.quality.di.module

import com.zenvevel.quality.mvp.contract.ProcessDetailContract
import com.zenvevel.quality.mvp.model.ProcessDetailModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Takes the activity's view at construction, so each activity instance builds its own module.
 */
@Module
class ProcessDetailModule(private val view: ProcessDetailContract.View) {

    /**
     * Hands the presenter the view this module was built with.
     */
    @ActivityScope
    @Provides
    fun provideProcessDetailView(): ProcessDetailContract.View {
        return view
    }

    /**
     * Binds the contract's Model to ProcessDetailModel, which Dagger builds through its injectable
     * constructor.
     */
    @ActivityScope
    @Provides
    fun provideProcessDetailModel(model: ProcessDetailModel): ProcessDetailContract.Model {
        return model
    }
}
