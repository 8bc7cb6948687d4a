/*
 * Provides the list screen's activity-scoped bindings: the view passed in at construction, the
 * contract Model, and one adapter instance.
 */
package com.zenvevel.environmental.di.module

import com.zenvevel.environmental.mvp.contract.EviListContract
import com.zenvevel.environmental.mvp.model.EviListModel
import com.zenvevel.environmental.mvp.ui.adapter.EviAdapter
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class EviListModule (private val view: EviListContract.View){

    @ActivityScope
    @Provides
    fun provideEviListView(): EviListContract.View {
        return this.view
    }


    @ActivityScope
    @Provides
    fun provideEviListModel(model: EviListModel): EviListContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun provideAdapter(): EviAdapter{
        return EviAdapter()
    }

}
