package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.AddPreEducationContract
import com.zenvevel.safe.mvp.model.AddPreEducationModel
import dagger.Module
import dagger.Provides

/**
 * Binds the view and model of recording a pre-job education, and its video grid.
 */
@Module
class AddPreEducationModule(private val view: AddPreEducationContract.View) {

    /**
     * This is the same view object the module was built with, so each screen needs its own module
     * instance.
     */
    @ActivityScope
    @Provides
    fun provideAddPreEducationView(): AddPreEducationContract.View {
        return view
    }

    /**
     * Dagger builds the concrete model. Returning it as the contract type keeps callers tied to
     * the interface only.
     */
    @ActivityScope
    @Provides
    fun provideAddPreEducationModel(model: AddPreEducationModel): AddPreEducationContract.Model {
        return model
    }

    /**
     * Scoped, so every injection within one component gets this one grid rather than a new, empty
     * one.
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // A new grid per screen, since the add screen puts its own add footer on it.
        return AdapterVideo(true)
    }
}
