/*
 * Binds the person detail screen's view and model to PersonDetailContract types, and provides the
 * certificate adapter, each once per component.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.mvp.model.PersonDetailModel
import com.zenvevel.person.mvp.ui.adapter.AdapterCard
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class PersonDetailModule(private val view: PersonDetailContract.View) {

    @ActivityScope
    @Provides
    fun providePersonDetailView() = view

    @ActivityScope
    @Provides
    fun providePersonDetailModel(model: PersonDetailModel) = model as PersonDetailContract.Model

    /**
     * One AdapterCard per component, so the activity and any other injection point share it.
     */
    @ActivityScope
    @Provides
    fun provideAdapterCard(): AdapterCard = AdapterCard()
}
