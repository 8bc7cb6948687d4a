package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.LeaveContract
import com.zenvevel.attendance.mvp.model.LeaveModel
import com.zenvevel.attendance.mvp.ui.adapter.AdapterLeave
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

/**
 * Built with the fragment as its view.
 */
@Module
class LeaveModule(private val view: LeaveContract.View) {

    /**
     * Hands out the fragment given to the constructor wherever the view is asked for.
     */
    @FragmentScope
    @Provides
    fun provideLeaveView(): LeaveContract.View = view

    @FragmentScope
    @Provides
    fun provideLeaveModel(model: LeaveModel): LeaveContract.Model = model

    /**
     * One adapter per fragment, shared by everything injected into it.
     */
    @FragmentScope
    @Provides
    fun provideAdapterLeave(): AdapterLeave = AdapterLeave()
}
