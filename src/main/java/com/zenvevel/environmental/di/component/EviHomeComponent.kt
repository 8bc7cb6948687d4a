/*
 * Dagger component for the home screen: inject fills an EviHomeActivity with EviHomeModule's
 * bindings plus what AppComponent exposes.
 */
package com.zenvevel.environmental.di.component

import com.zenvevel.environmental.di.module.EviHomeModule
import com.zenvevel.environmental.mvp.ui.activity.EviHomeActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = arrayOf(EviHomeModule::class), dependencies = arrayOf(AppComponent::class))
interface EviHomeComponent {
    fun inject(activity: EviHomeActivity)
}
