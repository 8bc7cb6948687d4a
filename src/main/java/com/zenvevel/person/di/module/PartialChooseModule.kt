/*
 * Wires the project-part picker. The view and model are bound to PartialChooseContract types, and
 * two separate adapters are provided, one for the build tree and one for the parts of the chosen
 * node.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PartialChooseContract
import com.zenvevel.person.mvp.model.PartialChooseModel
import com.zenvevel.person.mvp.ui.adapter.AdapterPartial
import com.zenvevel.person.mvp.ui.adapter.AdapterPartialChild
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class PartialChooseModule(private val view: PartialChooseContract.View) {

    @ActivityScope
    @Provides
    fun providePartialChooseView() = view

    @ActivityScope
    @Provides
    fun providePartialChooseModel(model: PartialChooseModel) = model as PartialChooseContract.Model

    /**
     * With activity scope, one instance of each adapter is shared by everyone injected from the
     * same component.
     */
    @ActivityScope
    @Provides
    fun provideAdapterPartial(): AdapterPartial = AdapterPartial()

    @ActivityScope
    @Provides
    fun provideAdapterPartialChild(): AdapterPartialChild = AdapterPartialChild()
}
