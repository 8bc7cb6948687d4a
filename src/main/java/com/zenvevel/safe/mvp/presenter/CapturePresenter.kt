/*
 * Loads pages of smart-capture records and sets fines on them for the capture screen. Both
 * requests go through the model and RxUtils.load, which binds them to the view and to this
 * presenter. A failed page load is reported to the view as well as to the global handler. A failed
 * fine reaches only the injected RxErrorHandler, because that subscriber does not override
 * onError.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.mvp.contract.CaptureContract
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RCaptureFk
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class CapturePresenter @Inject constructor(model: CaptureContract.Model, rootView: CaptureContract.View) :
        BasePresenter<CaptureContract.Model, CaptureContract.View>(model, rootView) {
    /**
     * Dagger sets this field after construction; both requests pass it to their subscribers.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Loads one page of captures with the filters the request carries.
     */
    fun getData(r: RCapture) {
        // The caller builds the RCapture filter, so paging and filtering are decided by the view,
        // not here.
        mModel.querySafeSmartCapture(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<CaptureE>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<CaptureE>) {
                        mRootView.updateData(t)
                    }

                    // Overriding onError lets the view leave its list state when a page fails; the
                    // super call keeps the global handling.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.loadListError()
                    }
                })
    }

    /**
     * Sets the fine on a capture; the view reloads the list on success to show its new status.
     */
    fun fine(r: RCaptureFk) {
        // RxUtils.load gets an extra true here that the list load does not pass.
        mModel.fineSafeSmartCapture(r)
                .compose(RxUtils.load(mRootView, this, true))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // Any emitted value counts as success; the response body is not read.
                    override fun onNext(t: Any) {
                        mRootView.updateFineSuccessful()
                    }
                })
    }
}
