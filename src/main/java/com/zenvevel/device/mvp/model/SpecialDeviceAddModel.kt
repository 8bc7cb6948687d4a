/*
 * Repository-backed model for adding and editing a special device. Both methods obtain the
 * Retrofit DeviceApi service from the repository manager and return its Observable unchanged, so
 * subscribing, threading and error handling belong to the caller.
 */
package com.zenvevel.device.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetResponse
import com.zenvevel.device.DeviceApi
import com.zenvevel.device.mvp.contract.SpecialDeviceAddContract
import com.zenvevel.device.request.RDeviceAdd
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Model of the special-device add/edit screen: passes each request to DeviceApi unchanged.
 */
@ActivityScope
class SpecialDeviceAddModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SpecialDeviceAddContract.Model {

    override fun uploadEquipmentDevice(r: RDeviceAdd): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(DeviceApi::class.java).uploadEquipmentDevice(r)
    }

    /**
     * Takes the same RDeviceAdd as an add; calling this method rather than uploadEquipmentDevice
     * is what makes it an edit.
     */
    override fun updateEquipmentDevice(r: RDeviceAdd): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(DeviceApi::class.java).updateEquipmentDevice(r)
    }
}
