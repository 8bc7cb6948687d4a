/*
 * Dagger component that injects CameraFragment from AppComponent and CameraModule. FragmentScope
 * objects live as long as one instance of this component.
 */
package com.zenvevel.hardware.di.component

import com.zenvevel.hardware.di.module.CameraModule
import com.zenvevel.hardware.mvp.ui.fragment.CameraFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

/**
 * 视频监控管理
 */
@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [CameraModule::class])
interface CameraComponent {
    fun inject(fragment: CameraFragment)
}
