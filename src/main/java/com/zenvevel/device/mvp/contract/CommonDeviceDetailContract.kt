/*
 * Declares the model and view contract for the device detail screen: the model returns RxJava
 * Observables for a device query and a maintenance-record query, and the view takes a single
 * device and a record list.
 */
package com.zenvevel.device.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.entity.DeviceMaintainE
import com.zenvevel.device.request.RDevice
import com.zenvevel.device.request.RDeviceMaintain
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface CommonDeviceDetailContract {
    interface Model : IModel {
        fun queryEquipmentDevice(r: RDevice): Observable<NetResponse<NetListExt<DeviceE>>>
        fun queryEquipmentMaintain(r: RDeviceMaintain): Observable<NetResponse<NetListExt<DeviceMaintainE>>>
    }

    interface View : BaseView {
        fun setMaintainList(list: List<DeviceMaintainE>)
        fun setData(entity: DeviceE)

    }
}
