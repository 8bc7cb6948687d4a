/*
 * Supplies LeaveDetailComponent with the contract view and model. The view is the instance passed
 * in, and Dagger builds LeaveDetailModel from its @Inject constructor and binds it as the contract
 * Model.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.LeaveDetailContract
import com.zenvevel.attendance.mvp.model.LeaveDetailModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Built with the activity as its view.
 */
@Module
class LeaveDetailModule(private val view: LeaveDetailContract.View) {

    @ActivityScope
    @Provides
    fun provideLeaveDetailView(): LeaveDetailContract.View = view

    @ActivityScope
    @Provides
    fun provideLeaveDetailModel(model: LeaveDetailModel): LeaveDetailContract.Model = model
}
