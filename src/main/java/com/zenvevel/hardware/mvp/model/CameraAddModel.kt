/*
 * Activity-scoped model for the add-camera screen that forwards the add request to the hardware
 * Retrofit API. Dagger injects the repository manager through the constructor and the Gson and
 * Application fields afterwards.
 */
package com.zenvevel.hardware.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetResponse
import com.zenvevel.hardware.HardwareApi
import com.zenvevel.hardware.mvp.contract.CameraAddContract
import com.zenvevel.hardware.request.RCameraAdd
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class CameraAddModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager), CameraAddContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * Obtains the HardwareApi service from the repository manager on each call and returns its
     * observable, so nothing is sent until the presenter subscribes.
     */
    override fun uploadYsyVideo(r: RCameraAdd): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(HardwareApi::class.java).uploadYsyVideo(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
