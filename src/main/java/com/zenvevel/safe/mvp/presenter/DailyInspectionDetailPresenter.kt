/*
 * Loads one daily inspection record for the detail screen: getDetail sends the id to the model,
 * applies RxUtils.load to the response, unwraps a single DailyInspectionE with NetAnyFunc and
 * passes it to the view. Errors are routed to the injected RxErrorHandler, so updateData runs only
 * when a record arrives.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.DailyInspectionE
import com.zenvevel.safe.mvp.contract.DailyInspectionDetailContract
import com.zenvevel.safe.request.RInspection
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class DailyInspectionDetailPresenter @Inject constructor(model: DailyInspectionDetailContract.Model, rootView: DailyInspectionDetailContract.View) :
        BasePresenter<DailyInspectionDetailContract.Model, DailyInspectionDetailContract.View>(
                model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Only daily_inspection_id is set on the request; every other RInspection field keeps its
     * default value.
     */
    fun getDetail(id: Int) {
        mModel.querySafeDailyInspection(RInspection(daily_inspection_id = id))
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc<DailyInspectionE>())
                .subscribe(object : ErrorHandleSubscriber<DailyInspectionE>(mErrorHandler) {
                    // Hands the view the entity exactly as NetAnyFunc produced it, with no further
                    // mapping.
                    override fun onNext(t: DailyInspectionE) {
                        mRootView.updateData(t)
                    }
                })
    }
}
