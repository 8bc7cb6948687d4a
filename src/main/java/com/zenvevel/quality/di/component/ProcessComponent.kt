/*
 * Dagger component that supplies ProcessModule's view and model, keeping one of each per component
 * under FragmentScope.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.ProcessModule
import com.zenvevel.quality.mvp.ui.fragment.ProcessFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

/**
 * Built per fragment with the app-wide AppComponent as dependency.
 */
@FragmentScope
@Component(modules = [ProcessModule::class], dependencies = [AppComponent::class])
interface ProcessComponent {
    /**
     * Fills the fragment's injected fields; it needs a component built with its module.
     */
    fun inject(fragment: ProcessFragment)
}
