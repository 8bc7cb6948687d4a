/*
 * Declares the model and view contract for the device add and edit screen: the model exposes
 * create, update and maintenance-record requests as RxJava Observables, and the view is told of a
 * finished upload and given maintenance records.
 */
package com.zenvevel.device.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.device.entity.DeviceMaintainE
import com.zenvevel.device.request.RDeviceAdd
import com.zenvevel.device.request.RDeviceMaintain
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface CommonDeviceAddContract {

    interface Model : IModel {
        fun uploadEquipmentDevice(r: RDeviceAdd): Observable<NetResponse<Any>>
        fun updateEquipmentDevice(r: RDeviceAdd): Observable<NetResponse<Any>>
        fun queryEquipmentMaintain(r: RDeviceMaintain): Observable<NetResponse<NetListExt<DeviceMaintainE>>>
    }

    interface View : BaseView {
        fun uploadSuccess()
        fun setMaintainList(list: List<DeviceMaintainE>)
    }
}
