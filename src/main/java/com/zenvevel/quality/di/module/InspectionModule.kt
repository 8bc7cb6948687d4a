package com.zenvevel.quality.di.module

import com.zenvevel.quality.mvp.contract.InspectionContract
import com.zenvevel.quality.mvp.model.InspectionModel
import com.zenvevel.quality.mvp.ui.adapter.AdapterInspection
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

/**
 * Takes the fragment's view at construction, so each fragment instance builds its own module.
 */
@Module
class InspectionModule(private val view: InspectionContract.View) {

    /**
     * Hands the presenter the fragment this module was built with.
     */
    @FragmentScope
    @Provides
    fun provideInspectionView(): InspectionContract.View {
        return view
    }

    /**
     * Binds the contract's Model to InspectionModel, which Dagger builds through its injectable
     * constructor.
     */
    @FragmentScope
    @Provides
    fun provideInspectionModel(model: InspectionModel): InspectionContract.Model {
        return model
    }

    /**
     * Scoped to the fragment, so the fragment and the presenter fill and read the same list.
     */
    @FragmentScope
    @Provides
    fun provideAdapter(): AdapterInspection {
        // One per screen, shared by everything injected into it.
        return AdapterInspection()
    }
}
