/*
 * Builds the daily-progress month summary request and sends it through the LogApi Retrofit
 * service. The time string is paired with the permission_node_id integer read from shared
 * preferences, so the query is scoped by whatever node id is stored there. One instance lives per
 * activity scope, and only mApplication of the two injected fields is used.
 */
package com.zenvevel.log.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.LogApi
import com.zenvevel.log.entity.ProgressRateRateDailyProgressMonthSummary
import com.zenvevel.log.entity.QueryProgressRateRateDailyProgressMonthSummaryBody
import com.zenvevel.log.mvp.contract.LogDayCalendarContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class LogDayCalendarModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LogDayCalendarContract.Model {
    @Inject
    lateinit var mGson: Gson
    // Field-injected after construction, so it cannot be read from the constructor or an init
    // block.
    @Inject
    lateinit var mApplication: Application

    override fun queryProgressRateRateDailyProgressMonthSummary(time: String): Observable<NetResponse<NetListExt<ProgressRateRateDailyProgressMonthSummary>>> {
        val body = QueryProgressRateRateDailyProgressMonthSummaryBody(time,DataHelper.getIntergerSF(mApplication,"permission_node_id"))
        return mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryProgressRateRateDailyProgressMonthSummary(body)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
