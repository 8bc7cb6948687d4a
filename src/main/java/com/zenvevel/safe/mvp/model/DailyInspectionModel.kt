/*
 * Backs the daily inspection list with two SafeApi calls: the paged inspection query and the
 * organisation query for the filter. They are independent, and each takes the Retrofit service
 * from the repository manager.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.DailyInspectionE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.request.RInspection
import com.zenvevel.safe.request.ROrgan
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.DailyInspectionContract
import javax.inject.Inject

/**
 * Activity-scoped model for the daily inspection list; each method forwards one SafeApi call.
 */
@ActivityScope
class DailyInspectionModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        DailyInspectionContract.Model {

    /**
     * Paging and filter values travel inside RInspection, and this method passes it on unchanged.
     */
    override fun querySafeDailyInspection(r: RInspection): Observable<NetResponse<NetListExt<DailyInspectionE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeDailyInspection(r)
    }

    /**
     * Returns the organisations wrapped in NetListExt, and pulling the rows out is the caller's
     * job.
     */
    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryOrgan(r)
    }
}
