package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.common.widget.multiview.AdapterVideo
import com.zenvevel.safe.mvp.contract.CommunicationDetailContract
import com.zenvevel.safe.mvp.model.CommunicationDetailModel
import dagger.Module
import dagger.Provides

/**
 * Binds the view and model of one communication's detail, and its video grid.
 */
@Module
class CommunicationDetailModule(private val view: CommunicationDetailContract.View) {

    /**
     * The module holds exactly one view. Build it anew for each screen.
     */
    @ActivityScope
    @Provides
    fun provideCommunicationDetailView(): CommunicationDetailContract.View {
        return view
    }

    /**
     * Dagger builds CommunicationDetailModel. It is exposed here only as the contract's Model.
     */
    @ActivityScope
    @Provides
    fun provideCommunicationDetailModel(model: CommunicationDetailModel): CommunicationDetailContract.Model {
        return model
    }

    /**
     * Scoped, so all injections in one detail screen share this grid and see the same items.
     */
    @ActivityScope
    @Provides
    fun provideAdapterVideo(): AdapterVideo {
        // Shows the record's videos only, with no add footer and no delete buttons.
        return AdapterVideo()
    }
}
