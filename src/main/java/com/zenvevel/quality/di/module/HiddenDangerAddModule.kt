/*
 * Supplies the add screen's graph: the view handed in at construction, and the model bound to its
 * contract interface.
 */
package com.zenvevel.quality.di.module

import com.zenvevel.quality.mvp.contract.HiddenDangerAddContract
import com.zenvevel.quality.mvp.model.HiddenDangerAddModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class HiddenDangerAddModule(private val view: HiddenDangerAddContract.View) {

    @ActivityScope
    @Provides
    fun provideHiddenDangerAddView():HiddenDangerAddContract.View{
        return view
    }

    //构建HiddenDangerAddModel
    @ActivityScope
    @Provides
    fun provideHiddenDangerAddModel(model: HiddenDangerAddModel): HiddenDangerAddContract.Model {
        return model
    }
}
