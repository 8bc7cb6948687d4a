/*
 * Supplies the person picker: its view, its model as PersonChooseContract.Model, an AdapterOrg of
 * type 2 and a search adapter. This is the same adapter pair HomeModule gives the staff home,
 * differing only in the AdapterOrg type.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PersonChooseContract
import com.zenvevel.person.mvp.model.PersonChooseModel
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.person.mvp.ui.adapter.AdapterSearch
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class PersonChooseModule(private val view: PersonChooseContract.View) {

    @ActivityScope
    @Provides
    fun providePersonChooseView() = view

    /**
     * PersonChooseModel is constructed by Dagger; the cast narrows it to the contract.
     */
    @ActivityScope
    @Provides
    fun providePersonChooseModel(model: PersonChooseModel) = model as PersonChooseContract.Model

    /**
     * Type 2: rows show how many persons are checked under them.
     */
    @ActivityScope
    @Provides
    fun provideAdapterOrg(): AdapterOrg = AdapterOrg(2)

    @ActivityScope
    @Provides
    fun provideAdapterSearch(): AdapterSearch = AdapterSearch()
}
