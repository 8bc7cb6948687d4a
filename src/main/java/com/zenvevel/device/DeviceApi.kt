/*
 * Declares the Retrofit endpoints for device records, device summaries and maintenance entries.
 * Each call POSTs its request object as the body to the same GD360_WC path, and the op query value
 * selects the server operation. Results come back as RxJava Observables of NetResponse.
 */
package com.zenvevel.device

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.device.entity.DeviceE
import com.zenvevel.device.entity.DeviceMaintainE
import com.zenvevel.device.entity.SummaryE
import com.zenvevel.device.request.RDevice
import com.zenvevel.device.request.RDeviceAdd
import com.zenvevel.device.request.RDeviceMaintain
import com.zenvevel.device.request.RDeviceMaintainAdd
import com.zenvevel.device.request.RDeviceSummary

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceApi {

    /**
     * List queries nest their rows in NetListExt inside NetResponse, while the upload and update
     * calls below return NetResponse<Any> with no typed payload.
     */
    @POST("GD360_WC?op=QueryEquipmentDeviceSummary")
    fun queryEquipmentDeviceSummary(@Body r: RDeviceSummary): Observable<NetResponse<NetListExt<SummaryE>>>

    @POST("GD360_WC?op=QueryEquipmentMaintain")
    fun queryEquipmentMaintain(@Body r: RDeviceMaintain): Observable<NetResponse<NetListExt<DeviceMaintainE>>>

    @POST("GD360_WC?op=UploadEquipmentMaintain")
    fun uploadEquipmentMaintain(@Body r: RDeviceMaintainAdd): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=QueryEquipmentDevice")
    fun queryEquipmentDevice(@Body r: RDevice): Observable<NetResponse<NetListExt<DeviceE>>>

    /**
     * Adding and updating a device use the same RDeviceAdd body and differ only in the op value,
     * so a change to that class affects both calls.
     */
    @POST("GD360_WC?op=UploadEquipmentDevice")
    fun uploadEquipmentDevice(@Body r: RDeviceAdd): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=UpdateEquipmentDevice")
    fun updateEquipmentDevice(@Body r: RDeviceAdd): Observable<NetResponse<Any>>

}
