/*
 * Gives Dagger the EleList contract view and model plus a list adapter; the view is passed in when
 * the module is built.
 */
package com.zenvevel.bim.di.module

import com.zenvevel.bim.mvp.contract.EleListContract
import com.zenvevel.bim.mvp.model.EleListModel
import com.zenvevel.bim.mvp.ui.adapter.AdapterEle
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class EleListModule(private val view: EleListContract.View) {
    @ActivityScope
    @Provides
    fun provideEleListView(): EleListContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideEleListModel(model: EleListModel): EleListContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterEle {
        return AdapterEle()
    }

}
