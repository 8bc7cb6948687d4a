/*
 * Dagger module carrying a MonthBeamContract.View. It returns that view and binds the injected
 * MonthBeamModel to the contract Model, once per activity scope.
 */
package com.zenvevel.beam.di.module

import com.zenvevel.beam.mvp.contract.MonthBeamContract
import com.zenvevel.beam.mvp.model.MonthBeamModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class MonthBeamModule(private val view: MonthBeamContract.View) {
    @ActivityScope
    @Provides
    fun provideMonthBeamView(): MonthBeamContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideMonthBeamModel(model: MonthBeamModel): MonthBeamContract.Model {
        return model
    }
}
