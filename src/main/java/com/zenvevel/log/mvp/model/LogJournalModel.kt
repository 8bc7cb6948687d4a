/*
 * Builds paged query bodies for daily-progress records and month plans and sends them through the
 * LogApi Retrofit service. Both bodies carry the page, the time string, fixed zeros and empty
 * strings, and the permission_node_id integer read from shared preferences, so results are scoped
 * to the stored node. The model is fragment-scoped, unlike the activity-scoped models beside it,
 * so each fragment component gets its own instance.
 */
package com.zenvevel.log.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.LogApi
import com.zenvevel.log.entity.ProgressRateRateDailyProgress
import com.zenvevel.log.entity.ProgressRateRateMonthPlan
import com.zenvevel.log.entity.QueryProgressRateRateDailyProgressBody
import com.zenvevel.log.entity.QueryProgressRateRateMonthPlanBody
import com.zenvevel.log.mvp.contract.LogJournalContract
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

@FragmentScope
class LogJournalModel @Inject constructor(repositoryManager: IRepositoryManager):BaseModel(repositoryManager),LogJournalContract.Model {
    @Inject
    lateinit var mGson:Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryProgressRateRateDailyProgress(time: String, page: Int): Observable<NetResponse<NetListExt<ProgressRateRateDailyProgress>>> {
        // The body holds the page, then time, then zeros and empty strings, with the permission node id as
        // the seventh argument. Keep this order if the body class changes.
        val body = QueryProgressRateRateDailyProgressBody(page,time,0,0,0,"",DataHelper.getIntergerSF(mApplication,"permission_node_id"),0,"")
        // The Retrofit Observable is cold, so no request is sent until the caller subscribes.
        return mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryProgressRateRateDailyProgress(body)
    }

    override fun queryProgressRateRateMonthPlan(time: String, page: Int): Observable<NetResponse<NetListExt<ProgressRateRateMonthPlan>>> {
        // Uses the same argument positions as the daily query, page first and node id seventh.
        val body = QueryProgressRateRateMonthPlanBody(page,time,0,0,0,"",DataHelper.getIntergerSF(mApplication,"permission_node_id"),0,"")
        return mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryProgressRateRateMonthPlan(body)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
