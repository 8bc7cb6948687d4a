/*
 * Dagger module that exposes the fragment's view passed to its constructor and binds
 * LogJournalContract.Model to LogJournalModel.
 */
package com.zenvevel.log.di.module

import com.zenvevel.log.mvp.contract.LogJournalContract
import com.zenvevel.log.mvp.model.LogJournalModel
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class LogJournalModule(private val view: LogJournalContract.View) {
    @FragmentScope
    @Provides
    fun provideLogJournalView(): LogJournalContract.View = view

    /**
     * FragmentScope keeps one model per component, and Dagger must be able to construct
     * LogJournalModel on its own.
     */
    @FragmentScope
    @Provides
    fun provideLogJournalModel(model: LogJournalModel): LogJournalContract.Model = model
}
