/*
 * Wires VideoMonitorActivity to VideoMonitorModule and AppComponent under ActivityScope.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.VideoMonitorActivity
import com.zenvevel.safe.di.module.VideoMonitorModule
import dagger.Component

@ActivityScope
@Component(modules = [VideoMonitorModule::class], dependencies = [AppComponent::class])
interface VideoMonitorComponent {
    fun inject(activity: VideoMonitorActivity)
}
