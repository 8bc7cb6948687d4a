/*
 * Sends the add-or-edit form for a special device. The chosen pictures and the existing picture
 * are first turned into file names through RxUtils. Then, inside the same Rx chain, the operator
 * ids are joined and either the create call or the update call on the model is made. RxUtils.load
 * ties the chain to the view and this presenter. The view hears back only through uploadSuccess,
 * and errors go to the injected RxErrorHandler.
 */
package com.zenvevel.device.mvp.presenter

import android.app.Application

import com.zenvevel.common.util.RxUtils
import com.zenvevel.device.entity.OperatorE
import com.zenvevel.device.mvp.contract.SpecialDeviceAddContract
import com.zenvevel.device.request.RDeviceAdd
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class SpecialDeviceAddPresenter @Inject constructor(model: SpecialDeviceAddContract.Model, rootView: SpecialDeviceAddContract.View) : BasePresenter<SpecialDeviceAddContract.Model, SpecialDeviceAddContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun submit(functionType: Int,
               operatorList: MutableList<OperatorE>,
               picList: MutableList<String>,
               exitPic: String,
               deviceId: Int,
               organId: Int,
               deviceNumber: String,
               deviceName: String,
               factory: String,
               model: String,
               startTime: String,
               endTime: String,
               calibrationTime: String,
               expireTime: String


    ) {
        // Picture names are resolved before any request is built, so the device call waits on this
        // step; only element 1 of the names derived from its result is sent.
        RxUtils.getFileName(mApplication, picList,exitPic)
                .flatMap {
                    val fileName = RxUtils.getFileName(it)
                    // Comma-separated operator account ids
                    var operatoridStr = StringBuilder()
                    (operatorList.forEach { operatoridStr.append(it.account_id).append(",") })
                    // Drops the trailing comma: ids 3 and 7 give "3,7," and then "3,7"; an empty
                    // operator list leaves the builder empty, so nothing is removed.
                    if (operatoridStr.length > 1) {
                        operatoridStr.deleteCharAt(operatoridStr.length - 1)
                    }

                    // A value of 1 creates a new record with id 0 and an empty end time; any other
                    // value updates deviceId and also sends endTime.
                    if (functionType == 1) {
                        mModel.uploadEquipmentDevice(RDeviceAdd(0, startTime, 0, factory, model, deviceName, "", organId, "",
                                fileName[1], deviceNumber, "", 2, operator = operatoridStr.toString(),device_calibration_date=calibrationTime,device_expired_date = expireTime))

                    } else {
                        mModel.updateEquipmentDevice(RDeviceAdd(deviceId, startTime, 0, factory, model, deviceName, "", organId, endTime,
                                fileName[1], deviceNumber, "", 2, operator = operatoridStr.toString(),device_calibration_date=calibrationTime,device_expired_date = expireTime))
                    }
                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // Any emitted value counts as success; the response content is not read.
                    override fun onNext(data: Any) {
                        mRootView.uploadSuccess()
                    }
                })
    }
}
