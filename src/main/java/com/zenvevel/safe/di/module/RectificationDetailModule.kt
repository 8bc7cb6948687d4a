package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.ui.adapter.AdapterRectificationDetail
import com.zenvevel.safe.mvp.contract.RectificationDetailContract
import com.zenvevel.safe.mvp.model.RectificationDetailModel
import dagger.Module
import dagger.Provides

/**
 * Binds the view and model of one rectification, its reply rows and its video grid.
 */
@Module
class RectificationDetailModule(private val view: RectificationDetailContract.View) {

    /**
     * Returns the constructor's view, so one module serves one screen.
     */
    @ActivityScope
    @Provides
    fun provideRectificationDetailView(): RectificationDetailContract.View {
        return view
    }

    /**
     * Dagger supplies RectificationDetailModel. Callers see only the contract's Model.
     */
    @ActivityScope
    @Provides
    fun provideRectificationDetailModel(model: RectificationDetailModel): RectificationDetailContract.Model {
        return model
    }

    /**
     * This adapter is for the reply rows. The record's own videos use the separate AdapterVideo
     * below.
     */
    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterRectificationDetail {
        return AdapterRectificationDetail()
    }

    /**
     * Scoped, so injections in this component all get one video grid, distinct from the reply-row
     * adapter.
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // Shows the record's videos only, with no add footer and no delete buttons.
        return AdapterVideo()
    }
}
