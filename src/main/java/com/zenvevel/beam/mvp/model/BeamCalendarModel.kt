/*
 * Implements the calendar model: it reads the stored permission node id and sends it with the
 * requested month to the month-summary endpoint, returning the Retrofit Observable unchanged.
 */
package com.zenvevel.beam.mvp.model

import android.app.Application

import com.zenvevel.beam.BeamApi
import com.zenvevel.beam.entity.BeamDailyProgressMonthSummary
import com.zenvevel.beam.entity.QueryWisdomBeamDailyProgressMonthSummaryBody
import com.zenvevel.beam.mvp.contract.BeamCalendarContract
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
class BeamCalendarModel @Inject constructor(repositoryManager: IRepositoryManager):BaseModel(repositoryManager),
    BeamCalendarContract.Model {
    override fun queryWisdomBeamDailyProgressMonthSummary(month: String): Observable<NetResponse<NetListExt<BeamDailyProgressMonthSummary>>> {
        val obs = mRepositoryManager.obtainRetrofitService(BeamApi::class.java)
        // Read from stored preferences on every call, so a node id saved elsewhere applies to the
        // next query. The read goes through mApplication, which must be injected before this runs,
        // or Kotlin throws UninitializedPropertyAccessException.
        val nodeId = DataHelper.getIntergerSF(mApplication,"permission_node_id")
        return obs.queryWisdomBeamDailyProgressMonthSummary(QueryWisdomBeamDailyProgressMonthSummaryBody(month, nodeId))
    }

    @Inject
    lateinit var mApplication:Application
    @Inject
    lateinit var mGson:Gson
    override fun onDestroy() {
        super.onDestroy()
    }
}
