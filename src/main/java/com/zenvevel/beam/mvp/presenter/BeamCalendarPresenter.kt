/*
 * Activity-scoped presenter that requests the daily progress summary for a month from its model
 * and passes the list to the calendar view.
 */
package com.zenvevel.beam.mvp.presenter

import android.app.Application

import com.zenvevel.beam.entity.BeamDailyProgressMonthSummary
import com.zenvevel.beam.mvp.contract.BeamCalendarContract
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class BeamCalendarPresenter
@Inject
constructor(model: BeamCalendarContract.Model, rootView: BeamCalendarContract.View) : BasePresenter<BeamCalendarContract.Model, BeamCalendarContract.View>(model, rootView) {
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager


    // The month string is forwarded as given. After RxUtils.load is composed with the view and
    // presenter, ErrorHandleSubscriber sends failures to mErrorHandler, and only onNext calls
    // setCalendarData with the result of the NetListExt, so a failed request never reaches
    // setCalendarData.
    fun queryWisdomBeamDailyProgressMonthSummary(month: String) {
        mModel.queryWisdomBeamDailyProgressMonthSummary(month).compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<BeamDailyProgressMonthSummary>>(mErrorHandler) {
                override fun onNext(t: NetListExt<BeamDailyProgressMonthSummary>) {
                    mRootView.setCalendarData(t.result)
                }
            })
    }

}
