/*
 * Supplies CameraComponent with the fragment's view and with CameraModel as CameraContract.Model.
 * It also creates the list adapter, and FragmentScope makes each binding single per component.
 */
package com.zenvevel.hardware.di.module

import com.zenvevel.hardware.mvp.contract.CameraContract
import com.zenvevel.hardware.mvp.model.CameraModel
import com.zenvevel.hardware.mvp.ui.adapter.AdapterCamera
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

/**
 * 视频监控管理
 */
@Module
class CameraModule(private val view: CameraContract.View) {
    @FragmentScope
    @Provides
    fun provideCameraView(): CameraContract.View {
        return view
    }

    @FragmentScope
    @Provides
    fun provideCameraModel(model: CameraModel): CameraContract.Model {
        return model
    }

    @FragmentScope
    @Provides
    fun provideAdapterCamera(): AdapterCamera {
        // FragmentScope means this runs once per component, so every injection in one fragment
        // shares this adapter.
        return AdapterCamera()
    }
}
