/*
 * Activity-scoped model that fetches the monthly beam plan summary for one year through BeamApi,
 * scoped to the integer DataHelper stores under permission_node_id.
 */
package com.zenvevel.beam.mvp.model

import android.app.Application

import com.zenvevel.beam.BeamApi
import com.zenvevel.beam.entity.QueryWisdomBeamMonthlyPlanSummaryBody
import com.zenvevel.beam.entity.WisdomBeamMonthlyPlanSummary
import com.zenvevel.beam.mvp.contract.MonthBeamContract
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class MonthBeamModel
@Inject
constructor(repositoryManager: IRepositoryManager):BaseModel(repositoryManager),MonthBeamContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // The year string is passed on without parsing or checks. The node id is read again on each
    // call, so a changed stored value takes effect on the next query, and mApplication must be
    // injected before the first call.
    override fun queryWisdomBeamMonthlyPlanSummary(year: String): Observable<NetResponse<NetListExt<WisdomBeamMonthlyPlanSummary>>> {
        return mRepositoryManager.obtainRetrofitService(BeamApi::class.java)
            .queryWisdomBeamMonthlyPlanSummary(QueryWisdomBeamMonthlyPlanSummaryBody(year,DataHelper.getIntergerSF(mApplication, "permission_node_id")))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
