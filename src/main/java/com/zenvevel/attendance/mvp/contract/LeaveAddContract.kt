/*
 * Connects the leave form screen to its model. The model offers separate create and edit calls
 * that take the same request, and the view learns only of success.
 */
package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.request.RLeaveAdd
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Applying for a leave, or editing one.
 */
interface LeaveAddContract {
    interface View : BaseView {
        fun submitSuccessful()
    }

    interface Model : IModel {
        fun uploadWorkerLeave(r: RLeaveAdd): Observable<NetResponse<Any>>
        /**
         * LeaveAddPresenter chooses between this call and uploadWorkerLeave by the request's
         * leave_id.
         */
        fun updateWorkerLeave(r: RLeaveAdd): Observable<NetResponse<Any>>
    }
}
