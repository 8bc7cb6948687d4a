/*
 * Dagger component that fills LogMainActivity's injected fields from AppComponent and from a
 * LogMainModule instance supplied when the component is built.
 */
package com.zenvevel.log.di.component

import com.zenvevel.log.di.module.LogMainModule
import com.zenvevel.log.mvp.ui.activity.LogMainActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = arrayOf(LogMainModule::class), dependencies = arrayOf(AppComponent::class))
interface LogMainComponent {
    fun inject(activity: LogMainActivity)
}
