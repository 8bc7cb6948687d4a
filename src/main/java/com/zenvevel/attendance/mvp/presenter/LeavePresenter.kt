/*
 * Loads one page of the leave list per queryData call and hands it to the view. A failed page is
 * reported through the error handler and also marked as failed in the list.
 */
package com.zenvevel.attendance.mvp.presenter

import android.app.Application
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.mvp.contract.LeaveContract
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class LeavePresenter @Inject constructor(model: LeaveContract.Model, rootView: LeaveContract.View) :
    BasePresenter<LeaveContract.Model, LeaveContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mApplication: Application

    /**
     * One page of leaves; a failed page ends the list's refresh or load-more as failed.
     */
    fun queryData(r: RLeave) {
        mModel.queryWorkerLeave(r)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<LeaveE>>(mErrorHandler) {
                override fun onNext(t: NetListExt<LeaveE>) {
                    // The page wrapper goes to the view unchanged, so all paging decisions are
                    // left to the view.
                    mRootView.update(t)
                }

                override fun onError(t: Throwable) {
                    // Runs first so the shared error handler still reports the failure before the
                    // list is told; dropping it would silence the error.
                    super.onError(t)
                    mRootView.loadListError()
                }
            })
    }
}
