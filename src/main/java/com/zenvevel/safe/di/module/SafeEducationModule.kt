/*
 * Gives the safety education component the view passed in at construction and the injected
 * SafeEducationModel as the contract's Model, each kept once per ActivityScope component. No
 * adapter is provided here.
 */
package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.contract.SafeEducationContract
import com.zenvevel.safe.mvp.model.SafeEducationModel
import dagger.Module
import dagger.Provides

/**
 * Binds the safety education screen's view and model.
 */
@Module
class SafeEducationModule(private val view: SafeEducationContract.View) {

    @ActivityScope
    @Provides
    fun provideSafeEducationView(): SafeEducationContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideSafeEducationModel(model: SafeEducationModel): SafeEducationContract.Model {
        return model
    }
}
