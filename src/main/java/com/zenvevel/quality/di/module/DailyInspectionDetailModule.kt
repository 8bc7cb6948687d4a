package com.zenvevel.quality.di.module

import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.mvp.contract.DailyInspectionDetailContract
import com.zenvevel.quality.mvp.model.DailyInspectionDetailModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Takes the activity's view at construction, so each activity instance builds its own module.
 */
@Module
class DailyInspectionDetailModule(private val view: DailyInspectionDetailContract.View) {

    /**
     * Hands the presenter the same view this module was built with.
     */
    @ActivityScope
    @Provides
    fun provideDailyInspectionDetailView(): DailyInspectionDetailContract.View {
        return view
    }

    /**
     * Binds the contract's Model to DailyInspectionDetailModel, which Dagger builds through its
     * injectable constructor.
     */
    @ActivityScope
    @Provides
    fun provideDailyInspectionDetailModel(model: DailyInspectionDetailModel): DailyInspectionDetailContract.Model {
        return model
    }

    /**
     * Scoped to the activity, and built with the no-argument constructor, unlike the add screens'
     * AdapterVideo(true).
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // A new one per screen, since add screens put their own add button on it.
        return AdapterVideo()
    }
}
