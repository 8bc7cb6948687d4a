/*
 * Binds the person form's view, given at construction, and PersonAddModel as
 * PersonAddContract.Model, once per component.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.mvp.model.PersonAddModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class PersonAddModule(private val view: PersonAddContract.View) {

    @ActivityScope
    @Provides
    fun providePersonAddView() = view

    @ActivityScope
    @Provides
    fun providePersonAddModel(model: PersonAddModel) = model as PersonAddContract.Model
}
