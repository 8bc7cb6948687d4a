/*
 * Loads one rectification and, separately, the replies made on it. They are two SafeApi calls with
 * no shared state, so the caller decides whether they run one after the other or in parallel.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.RectificationDetailE
import com.zenvevel.safe.entity.RectificationE
import com.zenvevel.safe.request.RRectification
import com.zenvevel.safe.request.RRectificationDetailList
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.RectificationDetailContract
import javax.inject.Inject

/**
 * Activity-scoped model for one rectification and its replies.
 */
@ActivityScope
class RectificationDetailModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        RectificationDetailContract.Model {

    /**
     * Uses the list endpoint, so the single record arrives inside NetListExt and the caller takes
     * it out.
     */
    override fun querySafeRectify(r: RRectification): Observable<NetResponse<NetListExt<RectificationE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeRectify(r)
    }

    /**
     * The replies are requested with their own RRectificationDetailList request, apart from the
     * record query.
     */
    override fun querySafeRectifyReply(r: RRectificationDetailList): Observable<NetResponse<NetListExt<RectificationDetailE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeRectifyReply(r)
    }
}
