/*
 * Loads one daily inspection for its detail screen. It uses the list query of SafeApi, so the
 * result comes back wrapped in NetListExt.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.DailyInspectionE
import com.zenvevel.safe.request.RInspection
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.DailyInspectionDetailContract
import javax.inject.Inject

/**
 * Activity-scoped model for the detail of one daily inspection.
 */
@ActivityScope
class DailyInspectionDetailModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        DailyInspectionDetailContract.Model {

    /**
     * The same endpoint as the list model. The caller narrows the RInspection request to one
     * record and takes that record out of the returned list.
     */
    override fun querySafeDailyInspection(r: RInspection): Observable<NetResponse<NetListExt<DailyInspectionE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeDailyInspection(r)
    }
}
