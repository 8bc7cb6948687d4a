package com.zenvevel.log.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.LogApi
import com.zenvevel.log.entity.Organ
import com.zenvevel.log.entity.QueryOrganBody
import com.zenvevel.log.entity.UploadProgressRateRateDailyProgressBody
import com.zenvevel.log.mvp.contract.LogDayContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Model for the daily report form; it lists sections and submits reports.
 */
@ActivityScope
class LogDayModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LogDayContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryOrgan(): Observable<NetResponse<NetListExt<Organ>>> {
        // Apart from the permission node id, every field is empty or zero, so the query relies on
        // the server's defaults for those fields.
        val body = QueryOrganBody("","","",0,"",DataHelper.getIntergerSF(mApplication,"permission_node_id"),"",0,"",0,0,0)
        return mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryOrgan(body)
    }

    // A zero id means a new record; otherwise the existing one is updated
    override fun uploadProgressRateRateDailyProgress(body: UploadProgressRateRateDailyProgressBody): Observable<NetResponse<Any>> {
        // The id alone picks the endpoint, so a caller editing a saved report must keep its id.
        // Otherwise a duplicate record is created.
        if (body.rate_daily_progress_id==0)
            return mRepositoryManager.obtainRetrofitService(LogApi::class.java).uploadProgressRateRateDailyProgress(body)
        return mRepositoryManager.obtainRetrofitService(LogApi::class.java).updateProgressRateRateDailyProgress(body)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
