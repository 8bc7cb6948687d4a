/*
 * Dagger component, in fragment scope, that fills LogJournalFragment's injected fields from
 * AppComponent and from a LogJournalModule built with the view.
 */
package com.zenvevel.log.di.component

import com.zenvevel.log.di.module.LogJournalModule
import com.zenvevel.log.mvp.ui.fragment.LogJournalFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(modules = arrayOf(LogJournalModule::class), dependencies = arrayOf(AppComponent::class))
interface LogJournalComponent {
    fun inject(fragment: LogJournalFragment)
}
