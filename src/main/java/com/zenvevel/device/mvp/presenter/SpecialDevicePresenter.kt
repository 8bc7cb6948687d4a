/*
 * Loads one page of devices for a fragment, filtered by organization, status and a start/end time
 * range. The model query runs through RxUtils.load with the view and this presenter. A successful
 * page is handed to the view, and failures go to the injected RxErrorHandler.
 */
package com.zenvevel.device.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.mvp.contract.SpecialDeviceContract
import com.zenvevel.device.request.RDevice
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class SpecialDevicePresenter @Inject constructor(model: SpecialDeviceContract.Model, rootView: SpecialDeviceContract.View) : BasePresenter<SpecialDeviceContract.Model, SpecialDeviceContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager


    /**
     * deviceType defaults to 2, and the third request argument is always sent as 0.
     */
    fun queryEquipmentDevice(organId: Int, status: Int, startTime: String, endTime: String, page: Int,deviceType: Int=2) {
        mModel.queryEquipmentDevice(RDevice(deviceType,organId,0,status,startTime,endTime,page))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<DeviceE>>(mErrorHandler) {
                    // The whole NetListExt wrapper is passed on, so the view gets the page data as
                    // returned.
                    override fun onNext(t: NetListExt<DeviceE>) {
                        mRootView.setListData(t)
                    }
                })
    }
}
