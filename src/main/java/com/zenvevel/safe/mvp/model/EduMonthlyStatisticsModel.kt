/*
 * Fetches the per-month education statistics that feed the calendar by passing the request to the
 * SafeApi Retrofit service.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.EduMonthlyStatisticsE
import com.zenvevel.safe.request.REduMonthlyStatistics
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.EduMonthlyStatisticsContract
import javax.inject.Inject

/**
 * Activity-scoped model for the monthly education calendar.
 */
@ActivityScope
class EduMonthlyStatisticsModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        EduMonthlyStatisticsContract.Model {

    /**
     * The month being asked for is carried by REduMonthlyStatistics. The Observable is returned
     * unsubscribed, so the request runs when the presenter subscribes.
     */
    override fun querySafeEducationMonthStat(r: REduMonthlyStatistics): Observable<NetResponse<NetListExt<EduMonthlyStatisticsE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeEducationMonthStat(r)
    }
}
