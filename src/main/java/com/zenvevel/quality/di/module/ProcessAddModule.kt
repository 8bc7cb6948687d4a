package com.zenvevel.quality.di.module

import com.zenvevel.quality.mvp.contract.ProcessAddContract
import com.zenvevel.quality.mvp.model.ProcessAddModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Takes the activity's view at construction, so each activity instance builds its own module.
 */
@Module
class ProcessAddModule(private val view: ProcessAddContract.View) {

    /**
     * Hands the presenter the view this module was built with.
     */
    @ActivityScope
    @Provides
    fun provideProcessAddView(): ProcessAddContract.View {
        return view
    }

    /**
     * Binds the contract's Model to ProcessAddModel, which Dagger builds through its injectable
     * constructor.
     */
    @ActivityScope
    @Provides
    fun provideProcessAddModel(model: ProcessAddModel): ProcessAddContract.Model {
        return model
    }
}
