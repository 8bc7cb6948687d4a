/*
 * Backs the rectification list with the paged rectification query and the organisation query for
 * the filter. Each call takes the SafeApi Retrofit service from the repository manager, and the
 * two are independent.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.RectificationE
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RRectification
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.RectificationContract
import javax.inject.Inject

/**
 * Activity-scoped model for the rectification list; each method forwards one SafeApi call.
 */
@ActivityScope
class RectificationModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        RectificationContract.Model {

    /**
     * RRectification carries the page and the project, status and date filters, and it is
     * forwarded unchanged.
     */
    override fun querySafeRectify(r: RRectification): Observable<NetResponse<NetListExt<RectificationE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeRectify(r)
    }

    /**
     * Returns the organisations wrapped in NetResponse and NetListExt for the caller to unpack.
     */
    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryOrgan(r)
    }
}
