/*
 * Backs the screen for raising a daily inspection with three independent SafeApi calls: submit the
 * inspection, list the places used before, and list the organisations. None of them shares state,
 * so the presenter may call them in any order. Each call obtains the Retrofit service from the
 * repository manager when it runs.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.InspectionLocateE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.request.RInspectionAdd
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RQueryLocate
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.DailyInspectionAddContract
import javax.inject.Inject

/**
 * Activity-scoped model for raising a daily inspection; each method forwards one SafeApi call.
 */
@ActivityScope
class DailyInspectionAddModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        DailyInspectionAddContract.Model {

    /**
     * Uploads the finished inspection. The body is typed Any, so only success or failure matters
     * to the caller.
     */
    override fun uploadSafeDailyInspection(r: RInspectionAdd): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .uploadSafeDailyInspection(r)
    }

    /**
     * Returns the places as InspectionLocateE rows, and turning them into view text is left to the
     * caller.
     */
    override fun querySafeDailyInspectionPosition(r: RQueryLocate): Observable<NetResponse<NetListExt<InspectionLocateE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeDailyInspectionPosition(r)
    }

    /**
     * Loads the same organisation list that the list models query.
     */
    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryOrgan(r)
    }
}
