/*
 * Loads the organ list into the view as its section list, and submits a monthly progress-rate
 * plan, then shows a success toast and tells the view it succeeded. Both requests go through
 * RxUtils.load with the view and this presenter before subscribing. Failed requests go to the
 * injected mErrorHandler instead of onNext.
 */
package com.zenvevel.log.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.log.R
import com.zenvevel.log.entity.Organ
import com.zenvevel.log.entity.UploadProgressRateRateMonthPlan
import com.zenvevel.log.mvp.contract.LogMonthContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class LogMonthPresenter
@Inject
constructor(model: LogMonthContract.Model, rootView: LogMonthContract.View)
    : BasePresenter<LogMonthContract.Model, LogMonthContract.View>(model, rootView) {
    // These fields are filled by field injection after the constructor runs, so reading one before
    // injection throws UninitializedPropertyAccessException.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun querySection() {
        mModel.queryOrgan()
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Organ>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<Organ>) {
                        // The result list is handed to the view as is, with no null or empty check
                        // here.
                        mRootView.setSectionList(t.result)
                    }
                })
    }

    fun uploadProgressRateRateMonthPlan(body: UploadProgressRateRateMonthPlan) {
        mModel.uploadProgressRateRateMonthPlan(body).compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        // onNext runs only for a response that did not fail, so neither the toast
                        // nor reportSuccess happens on an error.
                        ToastUtil.show(mApplication, mApplication.getString(R.string.log_success))
                        mRootView.reportSuccess()
                    }
                })
    }
}
