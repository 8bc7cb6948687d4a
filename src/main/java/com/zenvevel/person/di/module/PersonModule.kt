/*
 * Binds the staff list's view, given at construction, and PersonModel as PersonContract.Model for
 * one activity component.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PersonContract
import com.zenvevel.person.mvp.model.PersonModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class PersonModule(private val view: PersonContract.View) {

    @ActivityScope
    @Provides
    fun providePersonView() = view

    @ActivityScope
    @Provides
    fun providePersonModel(model: PersonModel) = model as PersonContract.Model
}
