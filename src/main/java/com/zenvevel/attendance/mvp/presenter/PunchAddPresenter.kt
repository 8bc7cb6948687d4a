/*
 * Serves the punch screen. queryPunchSet loads the punch configuration with section_type 3 and
 * passes the unwrapped PunchSetE to the view. uploadPunch sends a punch record with its pictures.
 * It first turns the picture paths into a value through RxUtils.getFileName, writes that value
 * into the request and only then calls the model, so the record is never sent before that step
 * finishes. A failure in either step ends in the injected error handler, not in
 * addPunchSuccessful.
 */
package com.zenvevel.attendance.mvp.presenter

import android.app.Application
import com.zenvevel.attendance.mvp.contract.PunchAddContract
import com.zenvevel.attendance.request.RPunchAdd
import com.zenvevel.attendance.request.RPunchSet
import com.zenvevel.attendance.entity.PunchSetE
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class PunchAddPresenter @Inject constructor(
    model: PunchAddContract.Model,
    rootView: PunchAddContract.View
) :
    BasePresenter<PunchAddContract.Model, PunchAddContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mApplication: Application

    fun queryPunchSet() {
        mModel.queryWorkerAppAttendConfig(RPunchSet(section_type = 3))
            .compose(RxUtils.load(mRootView, this))
            .map(NetAnyFunc())
            .subscribe(object : ErrorHandleSubscriber<PunchSetE>(mErrorHandler) {
                override fun onNext(t: PunchSetE) {
                    mRootView.updatePunchSet(t)
                }
            })
    }

    /**
     * 上传
     */
    fun uploadPunch(r: RPunchAdd, pics: List<String>) {
        RxUtils.getFileName(mApplication, pics, null)
            .flatMap {
                r.app_attend_proof = it
                // r is changed in place before sending, so the caller's RPunchAdd object keeps the
                // new app_attend_proof afterwards.
                return@flatMap mModel.uploadWorkerAppAttend(r)
            }
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    mRootView.addPunchSuccessful()
                }
            })
    }
}
