/*
 * Dagger generates DaggerBeamJournalComponent from this, drawing on AppComponent and on
 * BeamJournalModule.
 */
package com.zenvevel.beam.di.component

import com.zenvevel.beam.di.module.BeamJournalModule
import com.zenvevel.beam.mvp.ui.fragment.BeamJournalFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

/**
 * Fragment-scoped, as BeamJournalModel and BeamJournalPresenter are.
 */
@FragmentScope
@Component(modules = [BeamJournalModule::class], dependencies = [AppComponent::class])
interface BeamJournalComponent {
    fun inject(fragment: BeamJournalFragment)
}
