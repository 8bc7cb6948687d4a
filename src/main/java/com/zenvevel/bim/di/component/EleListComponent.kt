/*
 * Dagger component that wires EleListActivity, taking shared bindings from AppComponent and screen
 * bindings from EleListModule.
 */
package com.zenvevel.bim.di.component

import com.zenvevel.bim.di.module.EleListModule
import com.zenvevel.bim.mvp.ui.activity.EleListActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(EleListModule::class))
interface EleListComponent {
    /**
     * Fills the activity's injected fields, which must happen before they are read.
     */
    fun inject(activity: EleListActivity)
}
