/*
 * Dagger graph for the clock-in activity: the bindings AppComponent exposes plus PunchAddModule,
 * with ActivityScope bindings kept once per built component.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.PunchAddModule
import com.zenvevel.attendance.mvp.ui.activity.PunchAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [PunchAddModule::class])
interface PunchAddComponent {
    fun inject(activity: PunchAddActivity)
}
