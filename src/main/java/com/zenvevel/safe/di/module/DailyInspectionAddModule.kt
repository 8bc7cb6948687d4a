package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.DailyInspectionAddContract
import com.zenvevel.safe.mvp.model.DailyInspectionAddModel
import dagger.Module
import dagger.Provides

/**
 * Binds the view and model of raising a daily inspection, and its video grid.
 */
@Module
class DailyInspectionAddModule(private val view: DailyInspectionAddContract.View) {

    /**
     * Returns the constructor's view. A module instance belongs to a single screen.
     */
    @ActivityScope
    @Provides
    fun provideDailyInspectionAddView(): DailyInspectionAddContract.View {
        return view
    }

    /**
     * Dagger supplies the concrete model. Callers depend only on the contract interface.
     */
    @ActivityScope
    @Provides
    fun provideDailyInspectionAddModel(model: DailyInspectionAddModel): DailyInspectionAddContract.Model {
        return model
    }

    /**
     * Scoped, so every injection within this component gets this same grid with its add footer.
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // A new grid per screen, since an add screen puts its own add footer on it.
        return AdapterVideo(true)
    }
}
