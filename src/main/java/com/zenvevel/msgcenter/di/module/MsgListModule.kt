/*
 * Provides the message list fragment's view, its model as the contract type and its adapter, all
 * held once per fragment-scoped component.
 */
package com.zenvevel.msgcenter.di.module

import com.zenvevel.msgcenter.mvp.contract.MsgListContract
import com.zenvevel.msgcenter.mvp.model.MsgListModel
import com.zenvevel.msgcenter.mvp.ui.adapter.AdapterMsg1
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class MsgListModule(private val view: MsgListContract.View) {

    @FragmentScope
    @Provides
    fun provideMsgListView() = view

    @FragmentScope
    @Provides
    fun provideMsgListModel(model: MsgListModel) = model as MsgListContract.Model

    /**
     * Each component gets its own AdapterMsg1, shared by everything injected through that
     * component.
     */
    @FragmentScope
    @Provides
    fun provideAdapterMsg1(): AdapterMsg1 = AdapterMsg1()
}
