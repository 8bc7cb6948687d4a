/*
 * Supplies AttendanceComponent with the contract view and model. The view is the instance passed
 * in, and Dagger builds AttendanceModel from its @Inject constructor and binds it as the contract
 * Model.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.AttendanceContract
import com.zenvevel.attendance.mvp.model.AttendanceModel
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

/**
 * Built with the fragment as its view.
 */
@Module
class AttendanceModule(private val view: AttendanceContract.View) {

    @FragmentScope
    @Provides
    fun provideAttendanceView(): AttendanceContract.View = view

    @FragmentScope
    @Provides
    fun provideAttendanceModel(model: AttendanceModel): AttendanceContract.Model = model
}
