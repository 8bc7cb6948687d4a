/*
 * Fragment-scoped model that fetches a page of cameras from the hardware Retrofit API. The
 * presenter subscribes to the returned observable, which wraps the list in a NetResponse for the
 * shared error handling.
 */
package com.zenvevel.hardware.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.hardware.HardwareApi
import com.zenvevel.hardware.entity.CameraE
import com.zenvevel.hardware.mvp.contract.CameraContract
import com.zenvevel.hardware.request.RCamera
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Fragment scope here, unlike the activity-scoped camera models, so this model lives as long as
 * the fragment component.
 */
@FragmentScope
class CameraModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager), CameraContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * Passes the request object through unchanged, so organ and page filtering depend entirely on
     * the fields of RCamera.
     */
    override fun queryYsyVideo(r: RCamera): Observable<NetResponse<NetListExt<CameraE>>> {
        return mRepositoryManager.obtainRetrofitService(HardwareApi::class.java).queryYsyVideo(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
