/*
 * Loads one education-and-inspection record by id and submits an add request, reporting each
 * outcome to the view. Both chains pass through RxUtils.load with the view and this presenter.
 * Both subscribe with an ErrorHandleSubscriber bound to mErrorHandler, so onNext runs only for
 * emitted values and failures go to that handler.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.EducationAndInspectionE
import com.zenvevel.safe.mvp.contract.NotReportTipActivityContract
import com.zenvevel.safe2.request.REducationAndInspection
import com.zenvevel.safe2.request.REducationAndInspectionAdd
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class NotReportTipActivityPresenter @Inject constructor(model: NotReportTipActivityContract.Model, rootView: NotReportTipActivityContract.View) :
        BasePresenter<NotReportTipActivityContract.Model, NotReportTipActivityContract.View>(model, rootView) {

    /**
     * Field injection sets this after construction, and both subscribers read it, so a request
     * made before injection throws for an uninitialized lateinit.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    fun queryDetail(id: Int) {
        // NetAnyFunc unwraps the response into an EducationAndInspectionE before updateDetail
        // receives it.
        mModel.querySafeEducationAndInspection(REducationAndInspection(id))
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc<EducationAndInspectionE>())
                .subscribe(object : ErrorHandleSubscriber<EducationAndInspectionE>(mErrorHandler) {
                    override fun onNext(t: EducationAndInspectionE) {
                        mRootView.updateDetail(t)
                    }
                })
    }

    fun fineMoney(r: REducationAndInspectionAdd) {
        // There is no mapping step: the emitted value is ignored and only signals success to
        // submitSuccessful.
        mModel.uploadSafeEducationAndInspection(r)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.submitSuccessful()
                    }
                })
    }
}
