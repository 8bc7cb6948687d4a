/*
 * Fetches one page of leaves for the list fragment by passing the RLeave request to the AttendApi
 * Retrofit service from the repository manager.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.attendance.AttendApi
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.contract.LeaveContract
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The leave list.
 * Each call returns a cold Observable: nothing is sent until the presenter subscribes.
 */
@FragmentScope
class LeaveModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), LeaveContract.Model {
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application

    /**
     * Uses the same AttendApi call as the detail and punch models. Nothing is scheduled here;
     * LeavePresenter subscribes and turns a failure into loadListError on the view.
     */
    override fun queryWorkerLeave(r: RLeave): Observable<NetResponse<NetListExt<LeaveE>>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryWorkerLeave(r)
    }
}
