/*
 * Loads three sets of progress statistics for a fragment and hands each list to its own view
 * method. Every query runs the same chain: the model call, RxUtils.load bound to the view and this
 * presenter, NetListExtFunc to turn the response into a list, then an ErrorHandleSubscriber that
 * sends failures to the injected error handler. The three methods share no state, so they can be
 * called in any order, and each call starts a separate request.
 */
package com.zenvevel.bim.mvp.presenter

import android.app.Application
import com.zenvevel.bim.entity.BeamStaE
import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.entity.RoadBaseStat
import com.zenvevel.bim.mvp.contract.BimBoxContract
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@FragmentScope
class BimBoxPresenter @Inject constructor(model: BimBoxContract.Model, rootView: BimBoxContract.View)
    : BasePresenter<BimBoxContract.Model, BimBoxContract.View>(model, rootView) {
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application

    /**
     * The request r goes to the model unchanged, and no filtering is applied, so the view receives
     * the summary list exactly as NetListExtFunc yields it.
     */
    fun getProgresses(r: RQueryProgress) {
        mModel.queryProgressRateSummary(r)
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<ProgressParentE>>(mErrorHandler) {
                    // Only onNext is overridden, so when a request fails the view gets no update
                    // call and the error is left to the handler.
                    override fun onNext(t: List<ProgressParentE>) {
                        mRootView.updateProgresses(t)
                    }
                })
    }

    fun getRoadProgresses() {
        mModel.queryRoadBaseBuildStat()
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<RoadBaseStat>>(mErrorHandler) {
                    override fun onNext(t: List<RoadBaseStat>) {
                        mRootView.updateRoadProgresses(t)
                    }
                })
    }

    fun getBeamSta() {
        mModel.queryWisdomBeamBeamFieldSummary()
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<BeamStaE>>(mErrorHandler) {
                    override fun onNext(t: List<BeamStaE>) {
                        mRootView.updateBeamProgresses(t)
                    }
                })
    }
}
