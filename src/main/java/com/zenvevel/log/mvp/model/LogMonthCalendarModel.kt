/*
 * Builds the month-plan summary request from a year string and the permission_node_id integer read
 * from shared preferences, then returns the LogApi Retrofit call as an Observable for the caller
 * to subscribe to. Fields are injected after construction, so the query must not run before
 * injection or the lateinit read throws.
 */
package com.zenvevel.log.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.LogApi
import com.zenvevel.log.entity.ProgressRateRateMonthPlanSummary
import com.zenvevel.log.entity.QueryProgressRateRateMonthPlanSummary
import com.zenvevel.log.mvp.contract.LogMonthCalendarContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class LogMonthCalendarModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LogMonthCalendarContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryProgressRateRateMonthPlanSummary(year: String): Observable<NetResponse<NetListExt<ProgressRateRateMonthPlanSummary>>> {
        // The year string is passed on unchanged; no format check happens here.
        val body = QueryProgressRateRateMonthPlanSummary(year,DataHelper.getIntergerSF(mApplication,"permission_node_id"))
        return mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryProgressRateRateMonthPlanSummary(body)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
