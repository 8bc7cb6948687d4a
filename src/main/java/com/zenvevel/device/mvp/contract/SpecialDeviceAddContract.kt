/*
 * Defines the add/edit screen's two server calls, which take the same RDeviceAdd body and return
 * an untyped result, and the single view callback for a stored device.
 */
package com.zenvevel.device.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.zenvevel.device.request.RDeviceAdd
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

/**
 * Contract for the special-device add/edit screen.
 */
interface SpecialDeviceAddContract {

    interface Model : IModel {
        fun uploadEquipmentDevice(r: RDeviceAdd): Observable<NetResponse<Any>>
        fun updateEquipmentDevice(r: RDeviceAdd): Observable<NetResponse<Any>>
    }

    interface View : BaseView {
        fun uploadSuccess()
    }
}
