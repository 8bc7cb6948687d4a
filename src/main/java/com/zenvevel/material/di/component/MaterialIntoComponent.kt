/*
 * Joins MaterialIntoModule's view, model and adapter bindings with AppComponent's bindings, so
 * that a MaterialIntoFragment can be injected.
 */
package com.zenvevel.material.di.component

import com.zenvevel.material.di.module.MaterialIntoModule
import com.zenvevel.material.mvp.ui.fragment.MaterialIntoFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

/**
 * Built per fragment with the app-wide AppComponent as dependency.
 */
@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [MaterialIntoModule::class])
interface MaterialIntoComponent {
    fun inject(fragment: MaterialIntoFragment)
}
