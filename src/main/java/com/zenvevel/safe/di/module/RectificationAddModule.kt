package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.RectificationAddContract
import com.zenvevel.safe.mvp.model.RectificationAddModel
import dagger.Module
import dagger.Provides

/**
 * Binds the view and model of raising a rectification, and its video grid.
 */
@Module
class RectificationAddModule(private val view: RectificationAddContract.View) {

    /**
     * Returns the constructor's view. A module instance belongs to one screen.
     */
    @ActivityScope
    @Provides
    fun provideRectificationAddView(): RectificationAddContract.View {
        return view
    }

    /**
     * Dagger builds RectificationAddModel, which is exposed only as the contract's Model.
     */
    @ActivityScope
    @Provides
    fun provideRectificationAddModel(model: RectificationAddModel): RectificationAddContract.Model {
        return model
    }

    /**
     * Scoped, so every injection within this component shares this grid and its add footer.
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // A new grid per screen, since an add screen puts its own add footer on it.
        return AdapterVideo(true)
    }
}
