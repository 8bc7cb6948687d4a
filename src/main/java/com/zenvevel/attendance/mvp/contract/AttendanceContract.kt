package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.entity.AttendE
import com.zenvevel.attendance.request.RAttend
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * The monthly attendance calendar.
 */
interface AttendanceContract {
    /**
     * Only receives the month already reduced to per-day statuses.
     */
    interface View : BaseView {
        /** One (day, morning status, afternoon status) per day of the month. */
        fun updateData(list: ArrayList<Triple<Int, Int, Int>>)
    }

    interface Model : IModel {
        /**
         * The month is chosen by RAttend; the response wraps AttendE, one record per day.
         */
        fun queryAccountMonthAttend(r: RAttend): Observable<NetResponse<NetListExt<AttendE>>>
    }
}
