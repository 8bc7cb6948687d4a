/*
 * Loads month-plan summaries for a calendar view. queryProgressRateRateMonthPlanSummary passes the
 * year string to the model and composes RxUtils.load with the view and this presenter. On success,
 * only the result list is delivered to setViewData.
 */
package com.zenvevel.log.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.log.entity.ProgressRateRateMonthPlanSummary
import com.zenvevel.log.mvp.contract.LogMonthCalendarContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class LogMonthCalendarPresenter @Inject constructor(model: LogMonthCalendarContract.Model, rootView: LogMonthCalendarContract.View)
    : BasePresenter<LogMonthCalendarContract.Model, LogMonthCalendarContract.View>(model, rootView) {

    /**
     * Dagger injects this after construction. The subscriber below is built with it, so querying
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun queryProgressRateRateMonthPlanSummary(year: String) {
        mModel.queryProgressRateRateMonthPlanSummary(year)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<ProgressRateRateMonthPlanSummary>>(mErrorHandler) {
                    // This runs only for a successful emission. Errors are routed to
                    // mErrorHandler, and setViewData is not called for them.
                    override fun onNext(t: NetListExt<ProgressRateRateMonthPlanSummary>) {
                        mRootView.setViewData(t.result)
                    }
                })
    }
}
