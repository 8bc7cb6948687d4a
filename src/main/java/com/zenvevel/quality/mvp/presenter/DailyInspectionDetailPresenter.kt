/*
 * Loads one daily inspection record by id for the detail screen. getDetail sends the id to the
 * model's querySafeDailyInspection, passes the response through RxUtils.load and NetAnyFunc, and
 * hands the resulting DailyInspectionE to mRootView.updateData. Errors go to the injected
 * mErrorHandler, not to the view.
 */
package com.zenvevel.quality.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.quality.entity.DailyInspectionE
import com.zenvevel.quality.mvp.contract.DailyInspectionDetailContract
import com.zenvevel.quality.request.RInspection
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class DailyInspectionDetailPresenter @Inject
constructor(model: DailyInspectionDetailContract.Model, rootView: DailyInspectionDetailContract.View) :
    BasePresenter<DailyInspectionDetailContract.Model, DailyInspectionDetailContract.View>(model, rootView) {
    // Field-injected after construction; calling getDetail before injection finishes makes this
    // lateinit access throw.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    // Each call starts a new subscription, so repeated calls each pass their own result to
    // updateData.
    fun getDetail(id: Int) {
        mModel.querySafeDailyInspection(RInspection(daily_inspection_id = id))
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<DailyInspectionE>(mErrorHandler) {
                    override fun onNext(t: DailyInspectionE) {
                        mRootView.updateData(t)
                    }
                })
    }
}
