/*
 * Declares the Retrofit service for camera videos. Both calls POST their request object as the
 * body to one path, and the op query value selects the operation.
 */
package com.zenvevel.hardware

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.hardware.entity.CameraE
import com.zenvevel.hardware.request.RCamera
import com.zenvevel.hardware.request.RCameraAdd

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface HardwareApi {

    /**
     * Emits the camera list as CameraE items inside NetListExt.
     */
    @POST("GD360_WC?op=QueryYsyVideoList")
    fun queryYsyVideo(@Body sendJ: RCamera): Observable<NetResponse<NetListExt<CameraE>>>

    @POST("GD360_WC?op=UploadYsyVideo")
    fun uploadYsyVideo(@Body sendJ: RCameraAdd): Observable<NetResponse<Any>>

}
