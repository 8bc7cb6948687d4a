/*
 * Loads data for the device detail screen through two independent requests: the device itself by
 * id, and one page of its maintenance records. Each response is unwrapped from NetListExt to a
 * list by NetListExtFunc after the shared RxUtils.load transformer, and failures go to the
 * injected RxErrorHandler.
 */
package com.zenvevel.device.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.entity.DeviceMaintainE
import com.zenvevel.device.mvp.contract.CommonDeviceDetailContract
import com.zenvevel.device.request.RDevice
import com.zenvevel.device.request.RDeviceMaintain
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class CommonDeviceDetailPresenter @Inject constructor(model: CommonDeviceDetailContract.Model,
                                                      rootView: CommonDeviceDetailContract.View) :
    BasePresenter<CommonDeviceDetailContract.Model, CommonDeviceDetailContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mApplication: Application

    /**
     * Same request as the add screen's maintenance query; page becomes page_index and only that
     * page reaches setMaintainList.
     */
    fun queryEquipmentMaintain(id: Int, page: Int) {
        mModel.queryEquipmentMaintain(
            RDeviceMaintain(equipment_id = id, page_index = page)
        )
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc<DeviceMaintainE>())
            .subscribe(object : ErrorHandleSubscriber<List<DeviceMaintainE>>(mErrorHandler) {
                override fun onNext(t: List<DeviceMaintainE>) {
                    mRootView.setMaintainList(t)
                }
            })
    }

    /**
     * The query returns a list even though it filters by one device id.
     */
    fun queryEquipmentDevice(deviceId: Int) {
        mModel.queryEquipmentDevice(
            RDevice(device_id = deviceId)
        )
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc<DeviceE>())
            .subscribe(object : ErrorHandleSubscriber<List<DeviceE>>(mErrorHandler) {
                override fun onNext(t: List<DeviceE>) {
                    // An empty list leaves the view unchanged; if several devices return, only the
                    // first is shown.
                    if (t.isNotEmpty())
                        mRootView.setData(t[0])
                }
            })
    }
}
