/*
 * Gives the capture screen two server calls, a paged query of smart captures and a fine on one
 * capture. Each call goes straight to the SafeApi Retrofit service taken from the repository
 * manager.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RCaptureFk
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.CaptureContract
import javax.inject.Inject

/**
 * Activity-scoped model for the capture list and its fines; each method forwards one SafeApi call.
 */
@ActivityScope
class CaptureModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        CaptureContract.Model {

    /**
     * Forwards the list request unchanged. Nothing is sent until the returned Observable is
     * subscribed.
     */
    override fun querySafeSmartCapture(r: RCapture): Observable<NetResponse<NetListExt<CaptureE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeSmartCapture(r)
    }

    /**
     * The response body is typed Any, so the caller can act only on success or failure, not on
     * returned data.
     */
    override fun fineSafeSmartCapture(r: RCaptureFk): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .fineSafeSmartCapture(r)
    }
}
