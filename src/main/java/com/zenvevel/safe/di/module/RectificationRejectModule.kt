package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.RectificationRejectContract
import com.zenvevel.safe.mvp.model.RectificationRejectModel
import dagger.Module
import dagger.Provides

/**
 * Binds the view and model of denying a reply, and its video grid.
 */
@Module
class RectificationRejectModule(private val view: RectificationRejectContract.View) {

    /**
     * This is the constructor's view. One module instance belongs to one screen.
     */
    @ActivityScope
    @Provides
    fun provideRectificationRejectView(): RectificationRejectContract.View {
        return view
    }

    /**
     * Narrows the Dagger-built RectificationRejectModel to the contract's Model type.
     */
    @ActivityScope
    @Provides
    fun provideRectificationRejectModel(model: RectificationRejectModel): RectificationRejectContract.Model {
        return model
    }

    /**
     * Scoped, so the denial screen's injections share this one grid with its add footer.
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // A new grid per screen, since an add screen puts its own add footer on it.
        return AdapterVideo(true)
    }
}
