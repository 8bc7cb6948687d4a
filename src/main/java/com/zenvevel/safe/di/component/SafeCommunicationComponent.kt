package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import com.zenvevel.safe.mvp.ui.fragment.SafeCommunicationFragment
import com.zenvevel.safe.di.module.SafeCommunicationModule
import dagger.Component

/**
 * Scoped to one fragment; it depends on AppComponent for app-wide bindings.
 */
@FragmentScope
@Component(modules = [SafeCommunicationModule::class], dependencies = [AppComponent::class])
interface SafeCommunicationComponent {
    /**
     * Members injection for the fragment. Until this runs, the fragment's injected fields hold
     * nothing.
     */
    fun inject(fragment: SafeCommunicationFragment)
}
