/*
 * Pairs three server calls with three view callbacks for one device's maintenance screen. The
 * device query returns a page of DeviceE while setData takes one device, and the record query
 * returns a page while setMaintainList takes a plain list, so whatever sits between them has to
 * unwrap each response.
 */
package com.zenvevel.device.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.entity.DeviceMaintainE
import com.zenvevel.device.request.RDevice
import com.zenvevel.device.request.RDeviceMaintain
import com.zenvevel.device.request.RDeviceMaintainAdd
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

/**
 * Contract for the maintenance records of one device: the device, its records, and adding one.
 */
interface IncubationAddContract {

    interface Model : IModel {
        fun queryEquipmentDevice(r: RDevice): Observable<NetResponse<NetListExt<DeviceE>>>
        fun queryEquipmentMaintain(r: RDeviceMaintain): Observable<NetResponse<NetListExt<DeviceMaintainE>>>
        fun uploadEquipmentMaintain(r: RDeviceMaintainAdd): Observable<NetResponse<Any>>
    }

    interface View : BaseView {
        fun setData(entity: DeviceE)
        fun setMaintainList(list: List<DeviceMaintainE>)
        fun uploadSuccess()
    }
}
