/*
 * Supplies LeaveAddComponent with the contract view and model. The view is the instance passed in,
 * and Dagger builds LeaveAddModel from its @Inject constructor and binds it as the contract Model.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.LeaveAddContract
import com.zenvevel.attendance.mvp.model.LeaveAddModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Built with the activity as its view.
 */
@Module
class LeaveAddModule(private val view: LeaveAddContract.View) {

    @ActivityScope
    @Provides
    fun provideLeaveAddView(): LeaveAddContract.View = view

    @ActivityScope
    @Provides
    fun provideLeaveAddModel(model: LeaveAddModel): LeaveAddContract.Model = model
}
