package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.entity.AttendE
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.entity.PunchE
import com.zenvevel.attendance.request.RAttend
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * The daily punch list of a month.
 */
interface PunchContract {
    interface View : BaseView {
        /** The days of the month, newest first. */
        fun updateData(data: List<PunchE>)

        /** The leave that covers a day on leave. */
        fun updateLeave(leave: LeaveE)
    }

    interface Model : IModel {
        /**
         * The month's days; the view gets them newest first through updateData.
         */
        fun queryAccountMonthAttend(r: RAttend): Observable<NetResponse<NetListExt<AttendE>>>
        /**
         * Finds the leave behind a day whose status is on leave (4), passed on through
         * updateLeave.
         */
        fun queryWorkerLeave(r: RLeave): Observable<NetResponse<NetListExt<LeaveE>>>
    }
}
