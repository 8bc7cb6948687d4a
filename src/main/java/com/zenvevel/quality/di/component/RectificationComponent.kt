/*
 * Dagger component that supplies RectificationModule's view, model and AdapterRectification, one
 * of each per component under FragmentScope.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.RectificationModule
import com.zenvevel.quality.mvp.ui.fragment.RectificationFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

/**
 * Built per fragment with the app-wide AppComponent as dependency.
 */
@FragmentScope
@Component(modules = [RectificationModule::class], dependencies = [AppComponent::class])
interface RectificationComponent {
    /**
     * Fills the fragment's injected fields; it needs a component built with its module.
     */
    fun inject(fragment: RectificationFragment)
}
