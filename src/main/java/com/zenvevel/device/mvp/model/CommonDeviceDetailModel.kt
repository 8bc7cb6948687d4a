/*
 * Repository-backed model for a device's detail screen, fetching the device and its maintenance
 * records. Both methods obtain the Retrofit DeviceApi service from the repository manager on every
 * call and forward the request, so the returned Observable carries the server's NetResponse
 * wrapper as is.
 */
package com.zenvevel.device.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.device.DeviceApi
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.entity.DeviceMaintainE
import com.zenvevel.device.mvp.contract.CommonDeviceDetailContract
import com.zenvevel.device.request.RDevice
import com.zenvevel.device.request.RDeviceMaintain
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Model of the device detail screen: passes each request to DeviceApi unchanged.
 */
@ActivityScope
class CommonDeviceDetailModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), CommonDeviceDetailContract.Model {

    /**
     * Returns a page wrapper even for one device; picking the device out of NetListExt is left to
     * the caller.
     */
    override fun queryEquipmentDevice(r: RDevice): Observable<NetResponse<NetListExt<DeviceE>>> {
        return mRepositoryManager.obtainRetrofitService(DeviceApi::class.java).queryEquipmentDevice(r)
    }

    override fun queryEquipmentMaintain(r: RDeviceMaintain): Observable<NetResponse<NetListExt<DeviceMaintainE>>> {
        return mRepositoryManager.obtainRetrofitService(DeviceApi::class.java).queryEquipmentMaintain(r)
    }
}
