/*
 * Dagger component for adding a video. It depends on AppComponent, uses CameraAddModule, and
 * inject fills CameraAddActivity's fields, with ActivityScope objects shared per component.
 */
package com.zenvevel.hardware.di.component

import com.zenvevel.hardware.di.module.CameraAddModule
import com.zenvevel.hardware.mvp.ui.activity.CameraAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * 视频监控管理，添加视频
 */
@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [CameraAddModule::class])
interface CameraAddComponent {
    fun inject(activity: CameraAddActivity)
}
