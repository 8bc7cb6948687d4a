/*
 * Dagger graph for the leave list fragment: the bindings AppComponent exposes plus LeaveModule,
 * with FragmentScope bindings kept once per built component.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.LeaveModule
import com.zenvevel.attendance.mvp.ui.fragment.LeaveFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [LeaveModule::class])
interface LeaveComponent {
    fun inject(fragment: LeaveFragment)
}
