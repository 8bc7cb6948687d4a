/*
 * Defines the two sides of the summary list. The model fetches one page of SummaryE for a request,
 * and the view receives that page, with its paging data, through setDataList.
 */
package com.zenvevel.device.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.device.entity.SummaryE
import com.zenvevel.device.request.RDeviceSummary
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

/**
 * Contract for the device summary list, filtered by organisation and device type.
 */
interface DeviceSummaryContract {

    interface Model : IModel {
        fun queryEquipmentDeviceSummary(r: RDeviceSummary): Observable<NetResponse<NetListExt<SummaryE>>>
    }

    interface View : BaseListView {
        fun setDataList(listExt: NetListExt<SummaryE>)
    }
}
