package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.RectificationConfirmContract
import com.zenvevel.safe.mvp.model.RectificationConfirmModel
import dagger.Module
import dagger.Provides

/**
 * Binds the view and model of replying to a rectification, and its video grid.
 */
@Module
class RectificationConfirmModule(private val view: RectificationConfirmContract.View) {

    /**
     * The view passed at construction. Build a new module for each screen.
     */
    @ActivityScope
    @Provides
    fun provideRectificationConfirmView(): RectificationConfirmContract.View {
        return view
    }

    /**
     * Narrows the Dagger-built RectificationConfirmModel to the contract type.
     */
    @ActivityScope
    @Provides
    fun provideRectificationConfirmModel(model: RectificationConfirmModel): RectificationConfirmContract.Model {
        return model
    }

    /**
     * Scoped, so the reply screen's injections all get this one grid.
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // A new grid per screen, since an add screen puts its own add footer on it.
        return AdapterVideo(true)
    }
}
