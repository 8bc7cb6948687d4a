/*
 * Supplies the home screen's activity-scoped bindings: the view handed in at construction and the
 * contract Model.
 */
package com.zenvevel.environmental.di.module

import com.zenvevel.environmental.mvp.contract.EviHomeContract
import com.zenvevel.environmental.mvp.model.EviHomeModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class EviHomeModule //构建EviHomeModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
(private val view: EviHomeContract.View) {

    @ActivityScope
    @Provides
    fun provideEviHomeView(): EviHomeContract.View {
        return this.view
    }


    // Dagger builds EviHomeModel through its @Inject constructor; this method only exposes it
    // under the contract interface.
    @ActivityScope
    @Provides
    fun provideEviHomeModel(model: EviHomeModel): EviHomeContract.Model {
        return model
    }

}
