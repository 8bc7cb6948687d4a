/*
 * Supplies the daily inspection list's component with the view given to the constructor, the
 * injected DailyInspectionModel typed as the contract's Model, and a fresh AdapterInspection.
 * ActivityScope keeps one of each per component.
 */
package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.adapter.AdapterInspection
import com.zenvevel.safe.mvp.contract.DailyInspectionContract
import com.zenvevel.safe.mvp.model.DailyInspectionModel
import dagger.Module
import dagger.Provides

/**
 * Binds the daily inspection list's view, model and row adapter.
 */
@Module
class DailyInspectionModule(private val view: DailyInspectionContract.View) {

    @ActivityScope
    @Provides
    fun provideDailyInspectionView(): DailyInspectionContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideDailyInspectionModel(model: DailyInspectionModel): DailyInspectionContract.Model {
        return model
    }

    /**
     * A new component gets its own adapter instance, and one component never builds a second.
     */
    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterInspection {
        return AdapterInspection()
    }
}
