/*
 * Sends a reply to a rectification by forwarding it to the SafeApi Retrofit service taken from the
 * repository manager.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.request.RRectificationReply
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.RectificationConfirmContract
import javax.inject.Inject

/**
 * Activity-scoped model for replying to a rectification.
 */
@ActivityScope
class RectificationConfirmModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        RectificationConfirmContract.Model {

    /**
     * The whole reply is in RRectificationReply. The Observable is returned unsubscribed, and its
     * body is typed Any.
     */
    override fun uploadSafeRectifyReply(r: RRectificationReply): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .uploadSafeRectifyReply(r)
    }
}
