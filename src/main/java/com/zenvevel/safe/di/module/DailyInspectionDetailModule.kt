package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.DailyInspectionDetailContract
import com.zenvevel.safe.mvp.model.DailyInspectionDetailModel
import dagger.Module
import dagger.Provides

/**
 * Binds the view and model of one daily inspection, and its video grid.
 */
@Module
class DailyInspectionDetailModule(private val view: DailyInspectionDetailContract.View) {

    /**
     * The module carries one view, so build a new module for each screen.
     */
    @ActivityScope
    @Provides
    fun provideDailyInspectionDetailView(): DailyInspectionDetailContract.View {
        return view
    }

    /**
     * Narrows the Dagger-built DailyInspectionDetailModel to the contract's Model type.
     */
    @ActivityScope
    @Provides
    fun provideDailyInspectionDetailModel(model: DailyInspectionDetailModel): DailyInspectionDetailContract.Model {
        return model
    }

    /**
     * Scoped, so the whole detail screen shares one grid instance.
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // Shows the record's videos only, with no add footer and no delete buttons.
        return AdapterVideo()
    }
}
