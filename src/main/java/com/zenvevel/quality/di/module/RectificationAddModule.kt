package com.zenvevel.quality.di.module

import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.mvp.contract.RectificationAddContract
import com.zenvevel.quality.mvp.model.RectificationAddModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Takes the activity's view at construction, so each activity instance builds its own module.
 */
@Module
class RectificationAddModule(private val view: RectificationAddContract.View) {

    /**
     * Hands the presenter the view this module was built with.
     */
    @ActivityScope
    @Provides
    fun provideRectificationAddView(): RectificationAddContract.View {
        return view
    }

    /**
     * Binds the contract's Model to RectificationAddModel, which Dagger builds through its
     * injectable constructor.
     */
    @ActivityScope
    @Provides
    fun provideRectificationAddModel(model: RectificationAddModel): RectificationAddContract.Model {
        return model
    }

    /**
     * Scoped, so the activity and the presenter see the same AdapterVideo(true).
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // A new one per screen, since add screens put their own add button on it.
        return AdapterVideo(true)
    }
}
