/*
 * Supplies PunchComponent with three things: the contract view passed in, PunchModel bound as the
 * contract Model, and a list adapter.
 */
package com.zenvevel.attendance.di.module

import com.zenvevel.attendance.mvp.contract.PunchContract
import com.zenvevel.attendance.mvp.model.PunchModel
import com.zenvevel.attendance.mvp.ui.adapter.AdapterPunch
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

/**
 * Built with the fragment as its view.
 */
@Module
class PunchModule(private val view: PunchContract.View) {

    @FragmentScope
    @Provides
    fun providePunchView(): PunchContract.View = view

    @FragmentScope
    @Provides
    fun providePunchModel(model: PunchModel): PunchContract.Model = model

    /**
     * Scoped, so every injection point within one fragment's graph gets the same AdapterPunch.
     */
    @FragmentScope
    @Provides
    fun provideAdapterPunch(): AdapterPunch = AdapterPunch()
}
