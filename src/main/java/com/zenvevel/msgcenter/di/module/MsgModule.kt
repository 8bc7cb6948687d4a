/*
 * Provides the message centre's view and its model, bound as the contract type, once per
 * activity-scoped component.
 */
package com.zenvevel.msgcenter.di.module

import com.zenvevel.msgcenter.mvp.contract.MsgContract
import com.zenvevel.msgcenter.mvp.model.MsgModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class MsgModule(private val view: MsgContract.View) {

    @ActivityScope
    @Provides
    fun provideMsgView() = view

    @ActivityScope
    @Provides
    fun provideMsgModel(model: MsgModel) = model as MsgContract.Model
}
