/*
 * Supplies CameraDetailComponent with the view given at construction. It also binds
 * CameraDetailContract.Model to the CameraDetailModel that Dagger provides, with one of each per
 * component under ActivityScope.
 */
package com.zenvevel.hardware.di.module

import com.zenvevel.hardware.mvp.contract.CameraDetailContract
import com.zenvevel.hardware.mvp.model.CameraDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * 视频监控，单个视频详情
 */
@Module
class CameraDetailModule(private val view: CameraDetailContract.View) {
    @ActivityScope
    @Provides
    fun provideCameraDetailView(): CameraDetailContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideCameraDetailModel(model: CameraDetailModel): CameraDetailContract.Model {
        return model
    }
}
