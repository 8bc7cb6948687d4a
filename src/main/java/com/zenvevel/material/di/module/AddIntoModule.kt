/*
 * Hands out the view given to its constructor, and the Dagger-built AddIntoModel, under the
 * contract's interface types.
 */
package com.zenvevel.material.di.module

import com.zenvevel.material.mvp.contract.AddIntoContract
import com.zenvevel.material.mvp.model.AddIntoModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * Supplies the intake add/edit screen with its view, its model.
 */
@Module
class AddIntoModule(private val view: AddIntoContract.View) {

    /**
     * Returns the instance the module holds, so every injection shares that view.
     */
    @ActivityScope
    @Provides
    fun provideAddIntoView(): AddIntoContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideAddIntoModel(model: AddIntoModel): AddIntoContract.Model {
        return model
    }
}
