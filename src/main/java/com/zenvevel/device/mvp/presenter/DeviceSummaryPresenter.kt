/*
 * Fetches a paged device summary for a fragment. queryEquipmentDeviceSummary wraps its arguments
 * in an RDeviceSummary and asks the Model for the result. The result passes through RxUtils.load
 * with the view and this presenter, and each emitted NetListExt goes to the view's setDataList.
 * Failures are routed to the injected RxErrorHandler by ErrorHandleSubscriber.
 */
package com.zenvevel.device.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.device.entity.SummaryE
import com.zenvevel.device.mvp.contract.DeviceSummaryContract
import com.zenvevel.device.request.RDeviceSummary
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class DeviceSummaryPresenter @Inject constructor(model: DeviceSummaryContract.Model, rootView: DeviceSummaryContract.View) :
    BasePresenter<DeviceSummaryContract.Model, DeviceSummaryContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mAppManager: AppManager


    /**
     * The arguments reach RDeviceSummary by position, in the order organId, type, page. The view
     * gets the whole NetListExt, not an unwrapped list.
     */
    fun queryEquipmentDeviceSummary(organId: Int, type: Int, page: Int) {

        val observable = mModel.queryEquipmentDeviceSummary(RDeviceSummary(organId, type, page))
            .compose(RxUtils.load(mRootView, this))

        observable.subscribe(object : ErrorHandleSubscriber<NetListExt<SummaryE>>(mErrorHandler) {
            override fun onNext(t: NetListExt<SummaryE>) {
                mRootView.setDataList(t)
            }

        })
    }


}
