package com.zenvevel.device.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.request.RDevice
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

/**
 * Contract for the common-device list: one page of devices at a time.
 */
interface CommonDeviceContract {

    interface Model : IModel {
        fun queryEquipmentDevice(r: RDevice): Observable<NetResponse<NetListExt<DeviceE>>>
    }

    interface View : BaseListView {
        /**
         * Receives one page of devices. Its total_pages sets how far load-more may go.
         */
        fun setListData(listExt: NetListExt<DeviceE>)
    }
}
