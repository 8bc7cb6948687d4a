/*
 * Dagger component for the list screen: inject fills an EviListActivity using EviListModule's
 * view, model and adapter plus what AppComponent exposes.
 */
package com.zenvevel.environmental.di.component

import com.zenvevel.environmental.di.module.EviListModule
import com.zenvevel.environmental.mvp.ui.activity.EviListActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = arrayOf(EviListModule::class), dependencies = arrayOf(AppComponent::class))
interface EviListComponent {
    fun inject(activity: EviListActivity)
}
