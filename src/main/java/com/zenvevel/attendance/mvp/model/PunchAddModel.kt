/*
 * Serves the clock-in screen: it reads the attendance point settings and uploads a punch, each by
 * passing the request to the AttendApi Retrofit service from the repository manager.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.attendance.AttendApi
import com.zenvevel.attendance.entity.PunchSetE
import com.zenvevel.attendance.mvp.contract.PunchAddContract
import com.zenvevel.attendance.request.RPunchAdd
import com.zenvevel.attendance.request.RPunchSet
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Clocking in.
 * Each call returns a cold Observable: nothing is sent until the presenter subscribes.
 */
@ActivityScope
class PunchAddModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), PunchAddContract.Model {
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application

    /**
     * Answers with a list wrapper of PunchSetE, while the view's updatePunchSet takes one setting,
     * so the caller picks which one applies.
     */
    override fun queryWorkerAppAttendConfig(r: RPunchSet): Observable<NetResponse<NetListExt<PunchSetE>>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryWorkerAppAttendConfig(r)
    }

    /**
     * Uploads the punch. The body is Any because the view only needs addPunchSuccessful, and
     * errors pass straight to the subscriber.
     */
    override fun uploadWorkerAppAttend(r: RPunchAdd): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).uploadWorkerAppAttend(r)
    }
}
