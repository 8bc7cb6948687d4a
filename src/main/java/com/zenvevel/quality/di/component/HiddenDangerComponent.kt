/*
 * Dagger component that joins HiddenDangerModule with the bindings AppComponent exposes;
 * FragmentScope bindings such as the adapter are shared within one component instance.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.HiddenDangerModule
import com.zenvevel.quality.mvp.ui.fragment.HiddenDangerFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(modules = arrayOf(HiddenDangerModule::class), dependencies = arrayOf(AppComponent::class))
interface HiddenDangerComponent {
    fun inject(fragment: HiddenDangerFragment)
}
