/*
 * Provides the organisation picker's view, its model as OrgChooseContract.Model, and an AdapterOrg
 * built with type 1, each held once per component.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.OrgChooseContract
import com.zenvevel.person.mvp.model.OrgChooseModel
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class OrgChooseModule(private val view: OrgChooseContract.View) {

    @ActivityScope
    @Provides
    fun provideOrgChooseView() = view

    /**
     * Dagger builds OrgChooseModel itself; this only binds it to the contract interface.
     */
    @ActivityScope
    @Provides
    fun provideOrgChooseModel(model: OrgChooseModel) = model as OrgChooseContract.Model

    /**
     * Type 1: rows show the selection instead of counts.
     */
    @ActivityScope
    @Provides
    fun provideAdapterOrg(): AdapterOrg = AdapterOrg(1)
}
