/*
 * Drives an activity that shows one device, its maintenance records and a form to add a record.
 * Each method builds a request object, calls the Model, composes the result with RxUtils.load, and
 * reports to the view. Errors go to the injected RxErrorHandler. The two queries map their
 * responses through NetListExtFunc to plain lists before the subscriber sees them.
 */
package com.zenvevel.device.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.entity.DeviceMaintainE
import com.zenvevel.device.mvp.contract.IncubationAddContract
import com.zenvevel.device.request.RDevice
import com.zenvevel.device.request.RDeviceMaintain
import com.zenvevel.device.request.RDeviceMaintainAdd
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class IncubationAddPresenter @Inject constructor(model: IncubationAddContract.Model, rootView: IncubationAddContract.View) :
    BasePresenter<IncubationAddContract.Model, IncubationAddContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mAppManager: AppManager


    fun queryEquipmentDevice(deviceId: Int) {

        val observable = mModel.queryEquipmentDevice(RDevice(device_id = deviceId))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())


        observable.subscribe(object : ErrorHandleSubscriber<List<DeviceE>>(mErrorHandler) {
            override fun onNext(t: List<DeviceE>) {
                // The lookup by device ID yields a list, and only its first element is shown. For
                // example, [a, b] calls setData(a), while an empty list leaves the view untouched.
                if (t.isNotEmpty()) {
                    mRootView.setData(t[0])
                }
            }

        })
    }


    fun queryEquipmentMaintain(id: Int, page: Int) {

        // id is passed by position and page goes into page_index. The resulting list is handed to
        // the view as it is, even when empty.
        val observable = mModel.queryEquipmentMaintain(RDeviceMaintain(id, page_index = page))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())


        observable.subscribe(object : ErrorHandleSubscriber<List<DeviceMaintainE>>(mErrorHandler) {
            override fun onNext(t: List<DeviceMaintainE>) {
                mRootView.setMaintainList(t)

            }

        })
    }


    fun uploadEquipmentMaintain(deviceId: Int, nursingTime: String, caretaker: String, nextNursingTime: String, nursingContent: String) {

        // RDeviceMaintainAdd takes its values by position in a different order from this method's
        // parameters: content, time, caretaker, device ID, next time. Keep that mapping if either
        // signature changes.
        val observable = mModel.uploadEquipmentMaintain(RDeviceMaintainAdd(nursingContent, nursingTime, caretaker, deviceId, nextNursingTime))
            .compose(RxUtils.load(mRootView, this))

        observable.subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
            // The response body is ignored; any emitted value counts as success.
            override fun onNext(t: Any) {
                mRootView.uploadSuccess()
            }

        })
    }


}
