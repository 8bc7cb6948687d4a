/*
 * Supplies PunchDetailComponent with the contract view and model. The view is the instance passed
 * in, and Dagger builds PunchDetailModel from its @Inject constructor and binds it as the contract
 * Model.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.PunchDetailContract
import com.zenvevel.attendance.mvp.model.PunchDetailModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Built with the activity as its view.
 */
@Module
class PunchDetailModule(private val view: PunchDetailContract.View) {

    @ActivityScope
    @Provides
    fun providePunchDetailView(): PunchDetailContract.View = view

    @ActivityScope
    @Provides
    fun providePunchDetailModel(model: PunchDetailModel): PunchDetailContract.Model = model
}
