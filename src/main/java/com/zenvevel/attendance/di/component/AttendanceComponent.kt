/*
 * Dagger graph for the attendance fragment: the bindings AppComponent exposes plus
 * AttendanceModule, with FragmentScope bindings kept once per built component.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.AttendanceModule
import com.zenvevel.attendance.mvp.ui.fragment.AttendanceFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [AttendanceModule::class])
interface AttendanceComponent {
    fun inject(fragment: AttendanceFragment)
}
