/*
 * Dagger graph for the punch detail activity: the bindings AppComponent exposes plus
 * PunchDetailModule, with ActivityScope bindings kept once per built component.
 */
package com.zenvevel.attendance.di.component

import com.zenvevel.attendance.di.module.PunchDetailModule
import com.zenvevel.attendance.mvp.ui.activity.PunchDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [PunchDetailModule::class])
interface PunchDetailComponent {
    fun inject(activity: PunchDetailActivity)
}
