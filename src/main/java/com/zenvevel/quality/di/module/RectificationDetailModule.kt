package com.zenvevel.quality.di.module

import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.quality.mvp.contract.RectificationDetailContract
import com.zenvevel.quality.mvp.model.RectificationDetailModel
import com.zenvevel.quality.mvp.ui.adapter.AdapterRectificationDetail
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Takes the activity's view at construction, so each activity instance builds its own module.
 */
@Module
class RectificationDetailModule(private val view: RectificationDetailContract.View) {

    /**
     * Hands the presenter the view this module was built with.
     */
    @ActivityScope
    @Provides
    fun provideRectificationDetailView(): RectificationDetailContract.View {
        return view
    }

    /**
     * Binds the contract's Model to RectificationDetailModel, which Dagger builds through its
     * injectable constructor.
     */
    @ActivityScope
    @Provides
    fun provideRectificationDetailModel(model: RectificationDetailModel): RectificationDetailContract.Model {
        return model
    }

    /**
     * Scoped, so the activity and the presenter share the same detail list.
     */
    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterRectificationDetail {
        // One per screen, shared by everything injected into it.
        return AdapterRectificationDetail()
    }

    /**
     * Built with the no-argument constructor, unlike the add and confirm screens, which pass true.
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // A new one per screen, since add screens put their own add button on it.
        return AdapterVideo()
    }
}
