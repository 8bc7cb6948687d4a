/*
 * Dagger component for the hidden danger add screen; it combines HiddenDangerAddModule with the
 * bindings that AppComponent exposes, within one activity scope.
 */
package com.zenvevel.safe.di.component

import com.zenvevel.safe.di.module.HiddenDangerAddModule
import com.zenvevel.safe.mvp.ui.activity.HiddenDangerAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [HiddenDangerAddModule::class], dependencies = [AppComponent::class])
interface HiddenDangerAddComponent {
    fun inject(activity: HiddenDangerAddActivity?)
}
