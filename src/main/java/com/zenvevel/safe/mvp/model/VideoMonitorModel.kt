/*
 * Implements the video monitoring Model as four pass-through calls to SafeApi: the monitor list,
 * its organizations, reordering and capture records. Each method gets the service from the
 * repository manager when called and returns the Observable as is. No request logic, caching or
 * result mapping happens here.
 */
package com.zenvevel.safe.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.entity.MonitorE
import com.zenvevel.safe.entity.VideoOrgE
import com.zenvevel.safe.mvp.contract.VideoMonitorContract
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RVideo
import com.zenvevel.safe.request.RVideoOrg
import com.zenvevel.safe.request.RVideoTop
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * ActivityScope binds this instance to the injecting activity's component.
 */
@ActivityScope
class VideoMonitorModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        VideoMonitorContract.Model {

    /**
     * Field-injected after construction; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun queryYsyVideo(r: RVideo): Observable<NetResponse<NetListExt<MonitorE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryYsyVideo(r)
    }

    override fun queryYsyVideoOrgan(r: RVideoOrg): Observable<NetResponse<NetListExt<VideoOrgE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryYsyVideoOrgan(r)
    }

    /**
     * Returns NetResponse<Any>, so the reorder brings back no typed payload.
     */
    override fun updateYsyVideoOrder(r: RVideoTop): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .updateYsyVideoOrder(r)
    }

    /**
     * RCapture drives the query, and results come back as CaptureE items in a NetListExt.
     */
    override fun querySafeSmartCapture(r: RCapture): Observable<NetResponse<NetListExt<CaptureE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeSmartCapture(r)
    }
}
