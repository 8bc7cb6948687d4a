/*
 * Drives the leave detail screen. queryData fetches one leave by id and hands the unwrapped LeaveE
 * to the view. approvalLeave sends an approval decision and tells the view when it succeeds. Both
 * calls pass through RxUtils.load with the view and presenter before subscribing. Errors go to the
 * injected RxErrorHandler rather than to the view callbacks.
 */
package com.zenvevel.attendance.mvp.presenter

import android.app.Application
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.contract.LeaveDetailContract
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.attendance.request.RLeaveApproval
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class LeaveDetailPresenter @Inject constructor(
    model: LeaveDetailContract.Model,
    rootView: LeaveDetailContract.View
) :
    BasePresenter<LeaveDetailContract.Model, LeaveDetailContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mApplication: Application

    fun queryData(id: Int) {
        // Only leave_id is set here, so the other RLeave fields keep their declared defaults.
        mModel.queryWorkerLeave(
            RLeave(
                leave_id = id
            )
        ).compose(RxUtils.load(mRootView, this))
            .map(NetAnyFunc())
            .subscribe(object : ErrorHandleSubscriber<LeaveE>(mErrorHandler) {
                override fun onNext(t: LeaveE) {
                    mRootView.updateInfo(t)
                }
            })
    }

    fun approvalLeave(status: Int, leaveId: Int, reason: String = "") {
        // status is sent as exam_status and reason as leave_reason. The response body is ignored,
        // so any emitted item counts as a successful approval.
        mModel.approvalLeave(RLeaveApproval(leave_reason = reason, exam_status = status, leave_id = leaveId))
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    mRootView.approvalSuccessful()
                }
            })
    }
}
