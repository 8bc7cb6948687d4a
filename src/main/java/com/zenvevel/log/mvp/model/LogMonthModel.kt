/*
 * Loads organ entries for the month-plan form and saves a plan, both through the LogApi Retrofit
 * service. The organ query body carries only the permission_node_id from shared preferences, with
 * every other field empty or zero. Saving picks the create or update endpoint from the body's plan
 * id, so one body type serves both.
 */
package com.zenvevel.log.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.LogApi
import com.zenvevel.log.entity.Organ
import com.zenvevel.log.entity.QueryOrganBody
import com.zenvevel.log.entity.UploadProgressRateRateMonthPlan
import com.zenvevel.log.mvp.contract.LogMonthContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class LogMonthModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LogMonthContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryOrgan(): Observable<NetResponse<NetListExt<Organ>>> {
        // Sends the same body as the daily model's organ query, so both forms ask for organs of
        // the same node.
        val body = QueryOrganBody("","","",0,"",DataHelper.getIntergerSF(mApplication,"permission_node_id"),"",0,"",0,0,0)
        return mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryOrgan(body)
    }

    // A zero id means a new plan; otherwise the existing one is updated
    override fun uploadProgressRateRateMonthPlan(body: UploadProgressRateRateMonthPlan): Observable<NetResponse<Any>> {
        // Example: a body with rate_month_plan_id 0 calls uploadProgressRateRateMonthPlan; one
        // with 42 calls updateProgressRateRateMonthPlan.
        if (body.rate_month_plan_id==0)
            return mRepositoryManager.obtainRetrofitService(LogApi::class.java).uploadProgressRateRateMonthPlan(body)
        return mRepositoryManager.obtainRetrofitService(LogApi::class.java).updateProgressRateRateMonthPlan(body)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
