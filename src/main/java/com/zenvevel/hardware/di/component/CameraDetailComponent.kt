/*
 * Dagger component that injects CameraDetailActivity from AppComponent and CameraDetailModule.
 * ActivityScope bindings stay single for each component instance.
 */
package com.zenvevel.hardware.di.component

import com.zenvevel.hardware.di.module.CameraDetailModule
import com.zenvevel.hardware.mvp.ui.activity.CameraDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 视频监控管理
 */
@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [CameraDetailModule::class])
interface CameraDetailComponent {
    fun inject(activity: CameraDetailActivity)
}
