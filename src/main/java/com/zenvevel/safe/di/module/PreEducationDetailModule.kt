package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.PreEducationDetailContract
import com.zenvevel.safe.mvp.model.PreEducationDetailModel
import dagger.Module
import dagger.Provides

/**
 * Binds the view and model of one pre-job education's detail, and its video grid.
 */
@Module
class PreEducationDetailModule(private val view: PreEducationDetailContract.View) {

    /**
     * Returns the view the module was built with. Use one module for each screen.
     */
    @ActivityScope
    @Provides
    fun providePreEducationDetailView(): PreEducationDetailContract.View {
        return view
    }

    /**
     * Dagger builds PreEducationDetailModel. Callers use it only as the contract's Model.
     */
    @ActivityScope
    @Provides
    fun providePreEducationDetailModel(model: PreEducationDetailModel): PreEducationDetailContract.Model {
        return model
    }

    /**
     * Scoped, so all injections in one detail screen share this single grid instance.
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // Shows the record's videos only, with no add footer and no delete buttons.
        return AdapterVideo()
    }
}
