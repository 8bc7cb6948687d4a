/*
 * Hands out the view given to its constructor, and the Dagger-built AddWarnModel, under the
 * contract's interface types.
 */
package com.zenvevel.material.di.module

import com.zenvevel.material.mvp.contract.AddWarnContract
import com.zenvevel.material.mvp.model.AddWarnModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * Supplies the usage add/edit screen with its view, its model.
 */
@Module
class AddWarnModule(private val view: AddWarnContract.View) {

    /**
     * Returns the instance the module holds, so every injection shares that view.
     */
    @ActivityScope
    @Provides
    fun provideAddWarnView(): AddWarnContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideAddWarnModel(model: AddWarnModel): AddWarnContract.Model {
        return model
    }
}
