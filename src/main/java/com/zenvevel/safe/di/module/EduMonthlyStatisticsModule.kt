/*
 * Supplies the monthly education calendar's component with the view passed to the constructor and
 * the injected EduMonthlyStatisticsModel as the contract's Model, one of each per ActivityScope
 * component. No adapter is provided here.
 */
package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.contract.EduMonthlyStatisticsContract
import com.zenvevel.safe.mvp.model.EduMonthlyStatisticsModel
import dagger.Module
import dagger.Provides

/**
 * Binds the monthly education calendar's view and model.
 */
@Module
class EduMonthlyStatisticsModule(private val view: EduMonthlyStatisticsContract.View) {

    @ActivityScope
    @Provides
    fun provideEduMonthlyStatisticsView(): EduMonthlyStatisticsContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideEduMonthlyStatisticsModel(model: EduMonthlyStatisticsModel): EduMonthlyStatisticsContract.Model {
        return model
    }
}
