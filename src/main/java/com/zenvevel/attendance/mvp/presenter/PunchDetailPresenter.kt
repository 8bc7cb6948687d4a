/*
 * Fetches the attendance punch configuration and shows it on the view. queryPunchSet sends an
 * empty RPunchSet through the model and composes RxUtils.load with the view and this presenter. It
 * then maps the reply through NetAnyFunc and passes the resulting PunchSetE to updatePunchSet.
 * Errors go to the injected RxErrorHandler through ErrorHandleSubscriber.
 */
package com.zenvevel.attendance.mvp.presenter

import android.app.Application
import com.zenvevel.attendance.entity.PunchSetE
import com.zenvevel.attendance.mvp.contract.PunchDetailContract
import com.zenvevel.attendance.request.RPunchSet
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class PunchDetailPresenter @Inject
constructor(model: PunchDetailContract.Model, rootView: PunchDetailContract.View) : BasePresenter<PunchDetailContract.Model, PunchDetailContract.View>(model, rootView) {
    // Field-injected after construction, so it is lateinit and must not be read before injection
    // has run.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun queryPunchSet() {
        mModel.queryWorkerAppAttendConfig(RPunchSet())
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<PunchSetE>(mErrorHandler) {
                    override fun onNext(t: PunchSetE) {
                        // This runs only for successful emissions; failures never reach the view
                        // here.
                        mRootView.updatePunchSet(t)
                    }
                })
    }
}
