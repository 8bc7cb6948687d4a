/*
 * Reads the attendance point settings that a single punch is drawn against, passing the RPunchSet
 * request to the AttendApi Retrofit service from the repository manager.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.attendance.AttendApi
import com.zenvevel.attendance.entity.PunchSetE
import com.zenvevel.attendance.mvp.contract.PunchDetailContract
import com.zenvevel.attendance.request.RPunchSet
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import io.reactivex.Observable
import javax.inject.Inject

/**
 * One punch against the attendance point.
 * Each call returns a cold Observable: nothing is sent until the presenter subscribes.
 */
@ActivityScope
class PunchDetailModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), PunchDetailContract.Model {
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application

    /**
     * Makes the same call as PunchAddModel. The Observable comes back unscheduled and unwrapped,
     * as a list wrapper, while the view's updatePunchSet expects a single PunchSetE.
     */
    override fun queryWorkerAppAttendConfig(r: RPunchSet): Observable<NetResponse<NetListExt<PunchSetE>>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryWorkerAppAttendConfig(r)
    }
}
