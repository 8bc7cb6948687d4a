/*
 * Repository-backed model for the special-device list; its one method passes a paging request to
 * DeviceApi.
 */
package com.zenvevel.device.mvp.model

import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.device.DeviceApi
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.mvp.contract.SpecialDeviceContract
import com.zenvevel.device.request.RDevice
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Model of the special-device list: passes each request to DeviceApi unchanged.
 */
@FragmentScope
class SpecialDeviceModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SpecialDeviceContract.Model {

    /**
     * Uses the same DeviceApi query and RDevice type as the common-device list, so what separates
     * special from common devices has to lie in the request's content.
     */
    override fun queryEquipmentDevice(r: RDevice): Observable<NetResponse<NetListExt<DeviceE>>> {
        return mRepositoryManager.obtainRetrofitService(DeviceApi::class.java).queryEquipmentDevice(r)
    }
}
