/*
 * Loads a page of equipment devices for a fragment. queryEquipmentDevice builds an RDevice request
 * from its filters and asks the contract Model for the result. It composes the result with
 * RxUtils.load, tied to the view and this presenter, and hands the whole NetListExt to the view's
 * setListData. Errors go to the injected RxErrorHandler through ErrorHandleSubscriber, not to the
 * view.
 */
package com.zenvevel.device.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.mvp.contract.CommonDeviceContract
import com.zenvevel.device.request.RDevice
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class CommonDevicePresenter @Inject constructor(model: CommonDeviceContract.Model, rootView: CommonDeviceContract.View) :
    BasePresenter<CommonDeviceContract.Model, CommonDeviceContract.View>(model, rootView) {
    /**
     * Field-injected after construction, so it is only usable once injection has run; the
     * subscriber in queryEquipmentDevice reads it.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mAppManager: AppManager


    /**
     * deviceType is 1 when callers omit it. startTime and endTime go into device_date_start and
     * device_date_end by name, and page is passed unchanged.
     */
    fun queryEquipmentDevice(organId: Int, checkStatus: Int, startTime: String, endTime: String, page: Int, deviceType: Int = 1) {

        val observable = mModel.queryEquipmentDevice(RDevice(deviceType, organId, checkStatus, device_date_start = startTime, device_date_end = endTime, page = page))
            .compose(RxUtils.load(mRootView, this))

        observable.subscribe(object : ErrorHandleSubscriber<NetListExt<DeviceE>>(mErrorHandler) {
            override fun onNext(t: NetListExt<DeviceE>) {
                mRootView.setListData(t)

            }

        })
    }


}
