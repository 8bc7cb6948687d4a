/*
 * Gives Dagger the BimBox contract view and model; the view is passed in when the module is built.
 */
package com.zenvevel.bim.di.module

import com.zenvevel.bim.mvp.contract.BimBoxContract
import com.zenvevel.bim.mvp.model.BimBoxModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class BimBoxModule(private val view: BimBoxContract.View) {
    @FragmentScope
    @Provides
    fun provideBimBoxView(): BimBoxContract.View {
        return this.view
    }

    @FragmentScope
    @Provides
    fun provideBimBoxModel(model: BimBoxModel): BimBoxContract.Model {
        return model
    }
}
