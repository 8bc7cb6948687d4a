/*
 * Dagger graph for the punch list fragment: the bindings AppComponent exposes plus PunchModule,
 * with FragmentScope bindings kept once per built component.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.PunchModule
import com.zenvevel.attendance.mvp.ui.fragment.PunchFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [PunchModule::class])
interface PunchComponent {
    fun inject(fragment: PunchFragment)
}
