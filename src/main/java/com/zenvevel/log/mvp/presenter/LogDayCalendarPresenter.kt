/*
 * Loads a month's daily-progress summary for a calendar view. The time string goes to the model,
 * the request passes through RxUtils.load with the view and this presenter, and on success only
 * the result list reaches setCalendarData.
 */
package com.zenvevel.log.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.log.entity.ProgressRateRateDailyProgressMonthSummary
import com.zenvevel.log.mvp.contract.LogDayCalendarContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class LogDayCalendarPresenter @Inject constructor(model: LogDayCalendarContract.Model, rootView: LogDayCalendarContract.View)
    : BasePresenter<LogDayCalendarContract.Model, LogDayCalendarContract.View>(model, rootView) {

    /**
     * Dagger sets this after construction. Each subscriber is built with it, so a query started
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun queryProgressRateRateDailyProgressMonthSummary(time: String) {
        mModel.queryProgressRateRateDailyProgressMonthSummary(time)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<ProgressRateRateDailyProgressMonthSummary>>(mErrorHandler) {
                    // This runs only when a value is emitted. Errors go to mErrorHandler, so
                    // setCalendarData is not called when the request fails.
                    override fun onNext(t: NetListExt<ProgressRateRateDailyProgressMonthSummary>) {
                        mRootView.setCalendarData(t.result)
                    }
                })
    }
}
