/*
 * Loads the monthly beam plan summary for one year and hands the list to the view. The year string
 * goes to the model unchanged. The Observable then passes through RxUtils.load with the view and
 * this presenter, and an ErrorHandleSubscriber routes failures to mErrorHandler, so setViewData is
 * called only with a successful result.
 */
package com.zenvevel.beam.mvp.presenter

import android.app.Application
import com.zenvevel.beam.entity.WisdomBeamMonthlyPlanSummary
import com.zenvevel.beam.mvp.contract.MonthBeamContract
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class MonthBeamPresenter @Inject
constructor(model: MonthBeamContract.Model, rootView: MonthBeamContract.View) : BasePresenter<MonthBeamContract.Model, MonthBeamContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    fun queryWisdomBeamMonthlyPlanSummary(year: String) {
        mModel.queryWisdomBeamMonthlyPlanSummary(year)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<WisdomBeamMonthlyPlanSummary>>(mErrorHandler) {
                override fun onNext(t: NetListExt<WisdomBeamMonthlyPlanSummary>) {
                    // Only t.result is passed on, so any other fields of the NetListExt wrapper
                    // are dropped here.
                    mRootView.setViewData(t.result)
                }

            })
    }

}
