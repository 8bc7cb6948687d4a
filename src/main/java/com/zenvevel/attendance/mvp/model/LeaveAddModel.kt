/*
 * Sends a new leave application or an edited leave to AttendApi. Both calls take the same
 * RLeaveAdd and answer with an untyped NetResponse.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.attendance.AttendApi
import com.zenvevel.attendance.mvp.contract.LeaveAddContract
import com.zenvevel.attendance.request.RLeaveAdd
import com.zenvevel.common.base.NetResponse
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Applying for or editing a leave.
 * Each call returns a cold Observable: nothing is sent until the presenter subscribes.
 */
@ActivityScope
class LeaveAddModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), LeaveAddContract.Model {
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application

    /**
     * Creates a leave; LeaveAddPresenter calls this when the request's leave_id is 0.
     */
    override fun uploadWorkerLeave(r: RLeaveAdd): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).uploadWorkerLeave(r)
    }

    /**
     * Edits an existing leave; LeaveAddPresenter chooses this for any non-zero leave_id. The
     * Observable comes back without threading or error handling.
     */
    override fun updateWorkerLeave(r: RLeaveAdd): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).updateWorkerLeave(r)
    }
}
