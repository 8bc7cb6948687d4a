/*
 * Dagger module that exposes the view passed to its constructor and binds LogMainContract.Model to
 * LogMainModel, each once per component. It also supplies the journal fragment.
 */
package com.zenvevel.log.di.module

import com.zenvevel.log.mvp.contract.LogMainContract
import com.zenvevel.log.mvp.model.LogMainModel
import com.zenvevel.log.mvp.ui.fragment.LogJournalFragment
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class LogMainModule(private val view: LogMainContract.View) {
    @ActivityScope
    @Provides
    fun provideLogMainView(): LogMainContract.View = view

    @ActivityScope
    @Provides
    fun provideLogMainModel(model: LogMainModel): LogMainContract.Model = model

    /**
     * This binding has no scope, so every injection site gets a new fragment from newInstance().
     */
    @Provides
    fun provideLogJournalFragment() = LogJournalFragment.newInstance()

}
