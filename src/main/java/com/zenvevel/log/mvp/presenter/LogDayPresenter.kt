/*
 * Runs two independent requests through the same pipeline. querySection fetches the organ list and
 * passes its result to setSectionList. uploadProgressRateRateDailyProgress sends a report body
 * and, on success, shows a toast and calls reportSuccess. Both compose RxUtils.load with the view
 * and this presenter, and both send failures to the injected RxErrorHandler.
 */
package com.zenvevel.log.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.log.R
import com.zenvevel.log.entity.Organ
import com.zenvevel.log.entity.UploadProgressRateRateDailyProgressBody
import com.zenvevel.log.mvp.contract.LogDayContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class LogDayPresenter @Inject constructor(model: LogDayContract.Model, rootView: LogDayContract.View)
    : BasePresenter<LogDayContract.Model, LogDayContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    /**
     * Serves as the Context for ToastUtil and for reading the success string. It is injected after
     * construction, so an upload must not start before injection.
     */
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun querySection() {
        mModel.queryOrgan()
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Organ>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<Organ>) {
                        mRootView.setSectionList(t.result)
                    }
                })
    }

    fun uploadProgressRateRateDailyProgress(body: UploadProgressRateRateDailyProgressBody) {
        mModel.uploadProgressRateRateDailyProgress(body)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // The response payload is ignored and any emitted value counts as success. The
                    // toast is shown before the view is told, and a failed upload reaches neither.
                    override fun onNext(t: Any) {
                        ToastUtil.show(mApplication, mApplication.getString(R.string.log_success))
                        mRootView.reportSuccess()
                    }
                })
    }
}
