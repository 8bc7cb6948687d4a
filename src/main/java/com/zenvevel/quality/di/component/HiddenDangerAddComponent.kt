/*
 * Dagger component that joins HiddenDangerAddModule with the bindings AppComponent exposes, and
 * keeps ActivityScope bindings for the life of one component instance.
 */
package com.zenvevel.quality.di.component

import com.zenvevel.quality.di.module.HiddenDangerAddModule
import com.zenvevel.quality.mvp.ui.activity.HiddenDangerAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = arrayOf(HiddenDangerAddModule::class), dependencies = arrayOf(AppComponent::class))
interface HiddenDangerAddComponent {
    fun inject(activity: HiddenDangerAddActivity)
}
