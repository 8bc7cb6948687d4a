package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.AssessmentDetailContract
import com.zenvevel.safe.mvp.model.AssessmentDetailModel
import dagger.Module
import dagger.Provides

/**
 * Binds the view and model of one assessment's detail, and its video grid.
 */
@Module
class AssessmentDetailModule(private val view: AssessmentDetailContract.View) {

    /**
     * Returns the view the module was constructed with. Build a new module for each screen.
     */
    @ActivityScope
    @Provides
    fun provideAssessmentDetailView(): AssessmentDetailContract.View {
        return view
    }

    /**
     * Dagger supplies AssessmentDetailModel. Callers see it only as the contract's Model.
     */
    @ActivityScope
    @Provides
    fun provideAssessmentDetailModel(model: AssessmentDetailModel): AssessmentDetailContract.Model {
        return model
    }

    /**
     * Scoped, so everything injected for one detail screen shares this single grid instance.
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // Shows the record's videos only, with no add footer and no delete buttons.
        return AdapterVideo()
    }
}
