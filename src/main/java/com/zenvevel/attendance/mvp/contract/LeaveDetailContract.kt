/*
 * Connects the leave detail screen to its model, which can reread leaves and record an approval
 * decision.
 */
package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.attendance.request.RLeaveApproval
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * One leave and its approval.
 */
interface LeaveDetailContract {
    interface View : BaseView {
        /**
         * Takes a single leave, while queryWorkerLeave answers with a list wrapper, so the caller
         * must pick the entry to show.
         */
        fun updateInfo(leave: LeaveE)
        fun approvalSuccessful()
    }

    interface Model : IModel {
        fun queryWorkerLeave(r: RLeave): Observable<NetResponse<NetListExt<LeaveE>>>
        fun approvalLeave(r: RLeaveApproval): Observable<NetResponse<Any>>
    }
}
