/*
 * Dagger component that supplies TechnicalModule's view, model and AdapterTechnical, one of each
 * per component under FragmentScope.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.TechnicalModule
import com.zenvevel.quality.mvp.ui.fragment.TechnicalFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

/**
 * Built per fragment with the app-wide AppComponent as dependency.
 */
@FragmentScope
@Component(modules = [TechnicalModule::class], dependencies = [AppComponent::class])
interface TechnicalComponent {
    /**
     * Fills the fragment's injected fields; it needs a component built with its module.
     */
    fun inject(fragment: TechnicalFragment)
}
