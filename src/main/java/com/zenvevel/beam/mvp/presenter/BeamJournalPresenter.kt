/*
 * Supplies the fragment-scoped journal view with paged lists. getLogData fetches daily progress
 * records and getMonthData fetches monthly plans, both filtered by queryTime and page. Each passes
 * the whole NetListExt wrapper to the view rather than only its result list. Failures go to the
 * injected RxErrorHandler, so the setters run only on success.
 */
package com.zenvevel.beam.mvp.presenter

import android.app.Application
import com.zenvevel.beam.entity.BeamDailyProgress
import com.zenvevel.beam.entity.BeamMonthlyPlan
import com.zenvevel.beam.mvp.contract.BeamJournalContract
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@FragmentScope
class BeamJournalPresenter @Inject constructor(model: BeamJournalContract.Model, rootView: BeamJournalContract.View)
    : BasePresenter<BeamJournalContract.Model, BeamJournalContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mAppManager: AppManager

    /**
     * queryTime and page go to the Model unchanged; the presenter keeps no page counter, so the
     * caller must advance page itself.
     */
    fun getLogData(queryTime: String, page: Int) {
        mModel.queryWisdomBeamDailyProgress(queryTime, page)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<BeamDailyProgress>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<BeamDailyProgress>) {
                        mRootView.setLogData(t)
                    }
                })
    }

    /**
     * Uses the same load and error path as getLogData but delivers to setMonthData, so the two
     * lists can be requested independently.
     */
    fun getMonthData(queryTime: String, page: Int) {
        mModel.queryWisdomBeamMonthlyPlan(queryTime, page)
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<BeamMonthlyPlan>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<BeamMonthlyPlan>) {
                        mRootView.setMonthData(t)
                    }
                })
    }


}
