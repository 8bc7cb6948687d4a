/*
 * Dagger component that wires BimBoxFragment, taking shared bindings from AppComponent and screen
 * bindings from BimBoxModule.
 */
package com.zenvevel.bim.di.component

import com.zenvevel.bim.di.module.BimBoxModule
import com.zenvevel.bim.mvp.ui.fragment.BimBoxFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(BimBoxModule::class))
interface BimBoxComponent {
    /**
     * Fills the fragment's injected fields, which must happen before they are read.
     */
    fun inject(fragment: BimBoxFragment)
}
