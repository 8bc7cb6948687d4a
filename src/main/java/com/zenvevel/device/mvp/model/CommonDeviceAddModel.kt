/*
 * Repository-backed model for adding and editing a common device and for reading its maintenance
 * records. Each call obtains the Retrofit DeviceApi service from the repository manager and
 * returns its Observable untouched. Threading, error handling and unwrapping of NetResponse happen
 * in whoever subscribes.
 */
package com.zenvevel.device.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.device.DeviceApi
import com.zenvevel.device.entity.DeviceMaintainE
import com.zenvevel.device.mvp.contract.CommonDeviceAddContract
import com.zenvevel.device.request.RDeviceAdd
import com.zenvevel.device.request.RDeviceMaintain
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Model of the common-device add/edit screen: passes each request to DeviceApi unchanged.
 */
@ActivityScope
class CommonDeviceAddModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), CommonDeviceAddContract.Model {

    override fun uploadEquipmentDevice(r: RDeviceAdd): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(DeviceApi::class.java).uploadEquipmentDevice(r)
    }

    /**
     * Sends the same RDeviceAdd type as uploadEquipmentDevice; the caller picks adding or editing
     * by choosing this method, not through the request.
     */
    override fun updateEquipmentDevice(r: RDeviceAdd): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(DeviceApi::class.java).updateEquipmentDevice(r)
    }

    override fun queryEquipmentMaintain(r: RDeviceMaintain): Observable<NetResponse<NetListExt<DeviceMaintainE>>> {
        return mRepositoryManager.obtainRetrofitService(DeviceApi::class.java).queryEquipmentMaintain(r)
    }
}
