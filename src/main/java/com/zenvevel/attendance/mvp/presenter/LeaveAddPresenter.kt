/*
 * Submits the leave form. One RLeaveAdd goes to either the create or the edit call, the request
 * runs through RxUtils.load with this view and presenter, and the screen hears only about success.
 */
package com.zenvevel.attendance.mvp.presenter

import android.app.Application
import com.zenvevel.attendance.mvp.contract.LeaveAddContract
import com.zenvevel.attendance.request.RLeaveAdd
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class LeaveAddPresenter @Inject constructor(model: LeaveAddContract.Model, rootView: LeaveAddContract.View) :
    BasePresenter<LeaveAddContract.Model, LeaveAddContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mApplication: Application

    /**
     * A request with a leave_id edits that leave (UpdateWorkerLeave); without one it is a new
     * application (UploadWorkerLeave).
     */
    fun submit(r: RLeaveAdd) {
        (if (r.leave_id == 0) mModel.uploadWorkerLeave(r) else mModel.updateWorkerLeave(r))
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                // Fires only when the call succeeds. A failure goes to mErrorHandler through
                // ErrorHandleSubscriber, and the view gets no callback. Example: an edit of leave
                // 42 goes through updateWorkerLeave and ends here.
                override fun onNext(t: Any) {
                    mRootView.submitSuccessful()
                }
            })
    }
}
