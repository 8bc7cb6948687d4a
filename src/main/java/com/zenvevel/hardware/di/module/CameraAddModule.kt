/*
 * Supplies CameraAddComponent with the view passed in at construction. It binds
 * CameraAddContract.Model to the CameraAddModel that Dagger provides, and ActivityScope keeps both
 * single for each component.
 */
package com.zenvevel.hardware.di.module

import com.zenvevel.hardware.mvp.contract.CameraAddContract
import com.zenvevel.hardware.mvp.model.CameraAddModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * 视频监控管理，添加视频
 */
@Module
class CameraAddModule(private val view: CameraAddContract.View) {
    @ActivityScope
    @Provides
    fun provideCameraAddView(): CameraAddContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideCameraAddModel(model: CameraAddModel): CameraAddContract.Model {
        return model
    }
}
