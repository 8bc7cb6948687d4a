/*
 * Supplies PunchAddComponent with the contract view and model. The view is the instance passed in,
 * and Dagger builds PunchAddModel from its @Inject constructor and binds it as the contract Model.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.PunchAddContract
import com.zenvevel.attendance.mvp.model.PunchAddModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * Built with the activity as its view.
 */
@Module
class PunchAddModule(private val view: PunchAddContract.View) {

    @ActivityScope
    @Provides
    fun providePunchAddView(): PunchAddContract.View = view

    @ActivityScope
    @Provides
    fun providePunchAddModel(model: PunchAddModel): PunchAddContract.Model = model
}
