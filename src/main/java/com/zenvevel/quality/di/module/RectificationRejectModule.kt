package com.zenvevel.quality.di.module

import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.mvp.contract.RectificationRejectContract
import com.zenvevel.quality.mvp.model.RectificationRejectModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Takes the activity's view at construction, so each activity instance builds its own module.
 */
@Module
class RectificationRejectModule(private val view: RectificationRejectContract.View) {

    @ActivityScope
    @Provides
    fun provideRectificationRejectView(): RectificationRejectContract.View {
        return view
    }

    /**
     * Binds the contract's Model to RectificationRejectModel; ActivityScope gives everyone in this
     * activity's component the same instance.
     */
    @ActivityScope
    @Provides
    fun provideRectificationRejectModel(model: RectificationRejectModel): RectificationRejectContract.Model {
        return model
    }

    /**
     * The true argument is fixed here for every reject screen.
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // A new one per screen, since add screens put their own add button on it.
        return AdapterVideo(true)
    }
}
