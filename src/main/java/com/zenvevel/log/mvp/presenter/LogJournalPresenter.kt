/*
 * Feeds a journal with two paged queries, one for daily progress and one for month plans. Each
 * passes a time string and page number unchanged to the model and goes through RxUtils.load with
 * the view and this presenter. Unlike the calendar presenters, they hand the whole NetListExt
 * wrapper to the view rather than only its result list.
 */
package com.zenvevel.log.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.log.entity.ProgressRateRateDailyProgress
import com.zenvevel.log.entity.ProgressRateRateMonthPlan
import com.zenvevel.log.mvp.contract.LogJournalContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Uses fragment scope instead of activity scope, so a single instance is shared within the
 * fragment-level component that provides it.
 */
@FragmentScope
class LogJournalPresenter @Inject constructor(model: LogJournalContract.Model, rootView: LogJournalContract.View)
    : BasePresenter<LogJournalContract.Model, LogJournalContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * The two queries are independent, so calling both issues two separate requests. An error in
     * one, handled by mErrorHandler, does not cancel or affect the other.
     */
    fun queryProgressRateRateDailyProgress(time: String, page: Int) {
        mModel.queryProgressRateRateDailyProgress(time, page)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<ProgressRateRateDailyProgress>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<ProgressRateRateDailyProgress>) {
                        mRootView.setDayListData(t)
                    }
                })
    }

    fun queryProgressRateRateMonthPlan(time: String, page: Int) {
        mModel.queryProgressRateRateMonthPlan(time, page)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<ProgressRateRateMonthPlan>>(mErrorHandler) {
                    // The whole wrapper is passed on, not only t.result, so the view receives
                    // everything NetListExt carries alongside the list.
                    override fun onNext(t: NetListExt<ProgressRateRateMonthPlan>) {
                        mRootView.setMonthListData(t)
                    }
                })
    }
}
