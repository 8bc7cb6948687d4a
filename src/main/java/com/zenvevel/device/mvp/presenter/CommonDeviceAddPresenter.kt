/*
 * Drives the device add and edit screen: it resolves the selected pictures to file names, joins
 * operator ids into a comma list, then sends either a create or an update request built from the
 * form fields. A separate call loads one page of maintenance records for a device. Both flows run
 * through RxUtils.load with this presenter and report results to the view, with errors passed to
 * the injected RxErrorHandler.
 */
package com.zenvevel.device.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.device.entity.DeviceMaintainE
import com.zenvevel.device.entity.OperatorE
import com.zenvevel.device.mvp.contract.CommonDeviceAddContract
import com.zenvevel.device.request.RDeviceAdd
import com.zenvevel.device.request.RDeviceMaintain
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class CommonDeviceAddPresenter @Inject constructor(model: CommonDeviceAddContract.Model, rootView: CommonDeviceAddContract.View) :
    BasePresenter<CommonDeviceAddContract.Model, CommonDeviceAddContract.View>(model, rootView) {
    /**
     * Receives errors from both subscriptions below.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mAppManager: AppManager

    @Inject
    lateinit var mApplication: Application

    /**
     * functionType 1 creates a device; any other value updates the one given by deviceId and
     * latestMaintainId. endTime, deviceId and latestMaintainId are sent only on update.
     */
    fun submit(functionType: Int,
               operatorList: List<OperatorE>,
               picList: List<String>,
               exitPic: String,
               deviceId: Int,
               latestMaintainId: Int,
               organId: Int,
               deviceNumber: String,
               deviceName: String,
               factory: String,
               model: String,
               startTime: String,
               endTime: String,
               nursingTime: String,
               caretaker: String,
               nextNursingTime: String,
               nursingContent: String
    ) {
       // Picture resolution runs first; the request is built only after it emits, so a failure
       // there skips the network call.
       RxUtils.getFileName(mApplication, picList, exitPic)
            .flatMap {
                // Element 1 of this result becomes device_pic in both requests.
                val file = RxUtils.getFileName(it)
                val ids = StringBuilder()
                // Each id is followed by a comma, e.g. ids 3 and 7 give "3,7,"; the trim below
                // makes it "3,7". With no operators the string stays empty.
                operatorList.map { ids.apply { append(it.account_id);append(",") } }
                if (ids.length > 1)
                    ids.deleteCharAt(ids.length - 1)
                if (functionType == 1) {
                    // nextNursingTime fills both the maintenance and the device next-check fields.
                    return@flatMap mModel.uploadEquipmentDevice(
                        RDeviceAdd(maintain_checker = caretaker, device_name = deviceName, device_serial = deviceNumber,
                            device_organ_id_union = organId, device_manufacturer = factory, device_model = model, maintain_next_check_time = nextNursingTime,
                            device_next_check_time = nextNursingTime, operator = ids.toString(), device_in_date = startTime,
                            maintain_check_content = nursingContent, maintain_check_time = nursingTime, device_type = 1, device_pic = file[1]
                        )
                    )
                } else {
                    return@flatMap mModel.updateEquipmentDevice(
                        RDeviceAdd(maintain_checker = caretaker, device_name = deviceName, device_serial = deviceNumber,
                            device_manufacturer = factory, device_model = model, maintain_next_check_time = nextNursingTime,
                            device_next_check_time = nextNursingTime, operator = ids.toString(), device_in_date = startTime,
                            maintain_check_content = nursingContent, maintain_check_time = nursingTime, device_type = 1, device_pic = file[1],
                            device_id = deviceId, device_out_date = endTime, maintain_id = latestMaintainId, device_organ_id_union = organId,
                            maintain_device_id_union = deviceId
                        )
                    )
                }
            }
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                // The response body is ignored; any emitted item counts as success.
                override fun onNext(data: Any) {
                    mRootView.uploadSuccess()
                }
            })
    }

    /**
     * Each call sends page as page_index and hands the view only that page's records.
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
}
