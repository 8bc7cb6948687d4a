/*
 * Repository-backed model for the device summary list, forwarding each RDeviceSummary to DeviceApi
 * and handing back the server's paged SummaryE response.
 */
package com.zenvevel.device.mvp.model

import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.device.DeviceApi
import com.zenvevel.device.entity.SummaryE
import com.zenvevel.device.mvp.contract.DeviceSummaryContract
import com.zenvevel.device.request.RDeviceSummary
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Model of the device summary list: passes each request to DeviceApi unchanged.
 */
@FragmentScope
class DeviceSummaryModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), DeviceSummaryContract.Model {

    /**
     * Nothing is cached, scheduled or mapped here: the service's Observable is returned as is, so
     * the subscriber picks threads and checks the NetResponse.
     */
    override fun queryEquipmentDeviceSummary(r: RDeviceSummary): Observable<NetResponse<NetListExt<SummaryE>>> {
        return mRepositoryManager.obtainRetrofitService(DeviceApi::class.java).queryEquipmentDeviceSummary(r)
    }
}
