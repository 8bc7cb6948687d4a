package com.zenvevel.quality.di.module

import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.mvp.contract.DailyInspectionAddContract
import com.zenvevel.quality.mvp.model.DailyInspectionAddModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Takes the activity's view at construction, so each activity instance builds its own module.
 */
@Module
class DailyInspectionAddModule(private val view: DailyInspectionAddContract.View) {

    /**
     * Hands the presenter the same view this module was built with.
     */
    @ActivityScope
    @Provides
    fun provideDailyInspectionAddView(): DailyInspectionAddContract.View {
        return view
    }

    /**
     * Binds the contract's Model to DailyInspectionAddModel, which Dagger builds through its
     * injectable constructor.
     */
    @ActivityScope
    @Provides
    fun provideDailyInspectionAddModel(model: DailyInspectionAddModel): DailyInspectionAddContract.Model {
        return model
    }

    /**
     * Scoped, so the activity and the presenter get the same instance, built with true.
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // A new one per screen, since add screens put their own add button on it.
        return AdapterVideo(true)
    }
}
