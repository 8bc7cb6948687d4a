/*
 * Sends the denial of a rectification reply by forwarding it to the SafeApi Retrofit service from
 * the repository manager.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.request.RRectificationReject
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.RectificationRejectContract
import javax.inject.Inject

/**
 * Activity-scoped model for denying a reply to a rectification.
 */
@ActivityScope
class RectificationRejectModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        RectificationRejectContract.Model {

    /**
     * The reply is typed Any, so the caller acts only on success. The request runs on
     * subscription, on whatever scheduler the caller chooses.
     */
    override fun denySafeRectifyReply(r: RRectificationReject): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .denySafeRectifyReply(r)
    }
}
