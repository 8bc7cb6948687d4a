/*
 * Dagger graph for the leave detail activity: the bindings AppComponent exposes plus
 * LeaveDetailModule, with ActivityScope bindings kept once per built component.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.LeaveDetailModule
import com.zenvevel.attendance.mvp.ui.activity.LeaveDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [LeaveDetailModule::class])
interface LeaveDetailComponent {
    fun inject(activity: LeaveDetailActivity)
}
