package com.zenvevel.beam.di.component

import com.zenvevel.beam.di.module.ProductionJournalModule
import com.zenvevel.beam.mvp.ui.fragment.ProductionJournalFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

/**
 * Fragment-scoped component for the production journal; it also hands the fragment its two journal pages.
 */
@FragmentScope
@Component(modules = [ProductionJournalModule::class], dependencies = [AppComponent::class])
interface ProductionJournalComponent {
    fun inject(fragment: ProductionJournalFragment)
}
