package com.zenvevel.quality.di.module

import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.mvp.contract.RectificationConfirmContract
import com.zenvevel.quality.mvp.model.RectificationConfirmModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Takes the activity's view at construction, so each activity instance builds its own module.
 */
@Module
class RectificationConfirmModule(private val view: RectificationConfirmContract.View) {

    /**
     * Hands the presenter the view this module was built with.
     */
    @ActivityScope
    @Provides
    fun provideRectificationConfirmView(): RectificationConfirmContract.View {
        return view
    }

    /**
     * Binds the contract's Model to RectificationConfirmModel, which Dagger builds through its
     * injectable constructor.
     */
    @ActivityScope
    @Provides
    fun provideRectificationConfirmModel(model: RectificationConfirmModel): RectificationConfirmContract.Model {
        return model
    }

    /**
     * Scoped to the activity, so everything injected there shares this AdapterVideo(true)
     * instance.
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // A new one per screen, since add screens put their own add button on it.
        return AdapterVideo(true)
    }
}
