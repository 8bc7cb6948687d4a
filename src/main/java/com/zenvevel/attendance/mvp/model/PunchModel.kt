/*
 * Feeds the daily punch list with two AttendApi calls made through the repository manager's
 * Retrofit service. One returns the month's attendance; the other returns the leaves, so that a
 * day marked on leave can be matched to its leave.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.attendance.AttendApi
import com.zenvevel.attendance.entity.AttendE
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.contract.PunchContract
import com.zenvevel.attendance.request.RAttend
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The daily punch list.
 * Each call returns a cold Observable: nothing is sent until the presenter subscribes.
 */
@FragmentScope
class PunchModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), PunchContract.Model {
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application

    /**
     * Returns the month as a list wrapper of AttendE, each holding one PunchE per day; nothing is
     * scheduled or unwrapped here.
     */
    override fun queryAccountMonthAttend(r: RAttend): Observable<NetResponse<NetListExt<AttendE>>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryAccountMonthAttend(r)
    }

    /**
     * Makes the same leave query as LeaveModel, with an RLeave built by the caller.
     */
    override fun queryWorkerLeave(r: RLeave): Observable<NetResponse<NetListExt<LeaveE>>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryWorkerLeave(r)
    }
}
