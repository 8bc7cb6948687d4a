/*
 * Fetches an account's month of attendance by passing the request to the AttendApi Retrofit
 * service that the repository manager hands out.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.attendance.AttendApi
import com.zenvevel.attendance.entity.AttendE
import com.zenvevel.attendance.mvp.contract.AttendanceContract
import com.zenvevel.attendance.request.RAttend
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The monthly attendance calendar.
 * Each call returns a cold Observable: nothing is sent until the presenter subscribes.
 */
@FragmentScope
class AttendanceModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), AttendanceContract.Model {
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application

    /**
     * Returns the service Observable untouched. No thread switching or unwrapping of NetResponse
     * happens here, so failures reach whoever subscribes.
     */
    override fun queryAccountMonthAttend(r: RAttend): Observable<NetResponse<NetListExt<AttendE>>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryAccountMonthAttend(r)
    }
}
