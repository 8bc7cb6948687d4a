/*
 * Retrofit endpoints used by the main screen. Each call POSTs its request object as the body to
 * the same GD360_WC path, and the op query parameter chooses the server operation. Each returns an
 * RxJava Observable of a NetResponse wrapping a NetListExt list.
 */
package com.zenvevel.g360.mvp

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE as BridgeUnitE
import com.zenvevel.common.view.request.RBridgeUnit
import com.zenvevel.g360.entity.ProgressParentE
import com.zenvevel.g360.entity.ProjectInfoE
import com.zenvevel.g360.request.RDevice
import com.zenvevel.g360.request.RPerson
import com.zenvevel.g360.request.RProjectInfo
import com.zenvevel.g360.request.RQueryProgress

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface AppApi {
    /**
     * List items are typed as Any here and on the device query, so no item structure is parsed for
     * these two.
     */
    @POST("GD360_WC?op=QueryOrganAccount")
    fun queryAccount(@Body r: RPerson): Observable<NetResponse<NetListExt<Any>>>

    @POST("GD360_WC?op=QueryEquipmentDevice")
    fun queryEquipmentDevice(@Body r: RDevice): Observable<NetResponse<NetListExt<Any>>>

    @POST("GD360_WC?op=QueryProgressRateSummary")
    fun queryProgressRateSummary(@Body r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>>

    @POST("GD360_WC?op=QueryProjectInfoBridgeUnit")
    fun queryProjectInfoBridgeUnit(@Body r: RBridgeUnit): Observable<NetResponse<NetListExt<BridgeUnitE>>>

    @POST("GD360_WC?op=QueryProjectInfoProject")
    fun queryProjectInfoProject(@Body r: RProjectInfo): Observable<NetResponse<NetListExt<ProjectInfoE>>>
}
