/*
 * Loads the education statistics of one organisation for one month and gives the rows to the view.
 * NetListExtFunc strips the list wrapper, so the view gets a plain List with no paging data. There
 * is no onError override, so a failed load reaches only the injected RxErrorHandler and
 * setListData is not called.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.EduMonthlyStatisticsE
import com.zenvevel.safe.mvp.contract.EduMonthlyStatisticsContract
import com.zenvevel.safe.request.REduMonthlyStatistics
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class EduMonthlyStatisticsPresenter @Inject constructor(model: EduMonthlyStatisticsContract.Model, rootView: EduMonthlyStatisticsContract.View) :
        BasePresenter<EduMonthlyStatisticsContract.Model, EduMonthlyStatisticsContract.View>(model, rootView) {
    /**
     * Dagger sets this field after construction; the subscriber below needs it.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Loads the education statistics of an organisation for one month ("yyyy-MM").
     */
    fun querySafeEducationMonthStat(organId: Int, time: String) {
        // organId and time fill REduMonthlyStatistics by position, so their order must match that
        // constructor.
        mModel.querySafeEducationMonthStat(REduMonthlyStatistics(organId, time))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<EduMonthlyStatisticsE>>(mErrorHandler) {
                    override fun onNext(t: List<EduMonthlyStatisticsE>) {
                        // The view gets the whole month at once, since this request has no page
                        // parameter.
                        mRootView.setListData(t)
                    }
                })
    }
}
