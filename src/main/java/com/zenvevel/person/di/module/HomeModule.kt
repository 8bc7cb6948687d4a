/*
 * Supplies the staff home's view and model under HomeContract's types, plus one tree adapter and
 * one search adapter. These are activity-scoped, so everything injected from one HomeComponent
 * shares them.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.HomeContract
import com.zenvevel.person.mvp.model.HomeModel
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.person.mvp.ui.adapter.AdapterSearch
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class HomeModule(private val view: HomeContract.View) {

    @ActivityScope
    @Provides
    fun provideHomeView() = view

    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel) = model as HomeContract.Model

    /**
     * The tree rows show plain counts.
     */
    @ActivityScope
    @Provides
    fun provideAdapterOrg(): AdapterOrg = AdapterOrg(0)

    /**
     * This is the same AdapterSearch type that PersonChooseModule provides for the person picker.
     */
    @ActivityScope
    @Provides
    fun provideAdapterSearch(): AdapterSearch = AdapterSearch()
}
