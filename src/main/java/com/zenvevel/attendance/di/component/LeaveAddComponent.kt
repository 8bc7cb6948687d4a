/*
 * Dagger graph for the leave form activity: the bindings AppComponent exposes plus LeaveAddModule,
 * with ActivityScope bindings kept once per built component.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.LeaveAddModule
import com.zenvevel.attendance.mvp.ui.activity.LeaveAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [LeaveAddModule::class])
interface LeaveAddComponent {
    fun inject(activity: LeaveAddActivity)
}
