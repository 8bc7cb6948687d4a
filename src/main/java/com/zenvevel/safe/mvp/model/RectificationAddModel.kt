/*
 * Backs the screen for raising a rectification with three independent SafeApi calls: upload the
 * new record, list the places used before, and list the organisations. Each call gets the Retrofit
 * service from the repository manager when it is made, and none of them keeps results.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.RectificationLocateE
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RQueryLocate
import com.zenvevel.safe.request.RRectificationAdd
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.RectificationAddContract
import javax.inject.Inject

/**
 * Activity-scoped model for raising a rectification; each method forwards one SafeApi call.
 */
@ActivityScope
class RectificationAddModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        RectificationAddContract.Model {

    /**
     * Returns NetResponse<Any>, so the caller reacts only to success or failure.
     */
    override fun uploadSafeRectify(r: RRectificationAdd): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .uploadSafeRectify(r)
    }

    /**
     * Uses the same RQueryLocate request type as the daily inspection places but calls a different
     * endpoint and returns RectificationLocateE rows.
     */
    override fun querySafeRectifyPosition(r: RQueryLocate): Observable<NetResponse<NetListExt<RectificationLocateE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeRectifyPosition(r)
    }

    /**
     * The same organisation query as the other models, passed straight through.
     */
    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryOrgan(r)
    }
}
