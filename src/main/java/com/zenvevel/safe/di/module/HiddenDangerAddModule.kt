/*
 * Supplies the add screen's view and model to Dagger: the view is the instance handed to the
 * constructor, and the model interface is bound to HiddenDangerAddModel, which Dagger builds
 * itself.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.HiddenDangerAddContract
import com.zenvevel.safe.mvp.model.HiddenDangerAddModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class HiddenDangerAddModule(private val view: HiddenDangerAddContract.View) {

    @ActivityScope
    @Provides
    fun provideHiddenDangerAddView(): HiddenDangerAddContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideHiddenDangerAddModel(model: HiddenDangerAddModel): HiddenDangerAddContract.Model {
        return model
    }
}
