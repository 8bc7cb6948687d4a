/*
 * Dagger component that wires UnityActivity, taking shared bindings from AppComponent and screen
 * bindings from UnityModule.
 */
package com.zenvevel.bim.di.component

import com.zenvevel.bim.di.module.UnityModule
import com.zenvevel.bim.mvp.ui.activity.UnityActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(UnityModule::class))
interface UnityComponent {
    /**
     * Fills the activity's injected fields, which must happen before they are read.
     */
    fun inject(activity: UnityActivity)
}
