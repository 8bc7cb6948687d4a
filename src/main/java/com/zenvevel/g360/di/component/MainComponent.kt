/*
 * Activity-scoped Dagger component that adds MainModule's bindings to those of AppComponent and
 * injects them into MainActivity.
 */
package com.zenvevel.g360.di.component

import com.zenvevel.g360.di.module.MainModule
import com.zenvevel.g360.mvp.ui.activity.MainActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [MainModule::class])
interface MainComponent {
    fun inject(activity: MainActivity)
}
