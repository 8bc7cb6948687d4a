/*
 * Retrofit endpoints that POST an REvi body to the same service path, differing only in the op
 * query value. Each returns an RxJava Observable of a NetResponse wrapping a NetListExt.
 */
package com.zenvevel.environmental

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface EviApi {

    @POST("GD360_WC?op=QueryProtectionEnvironmental")
    fun queryProtectionEnvironmental(@Body r: REvi):Observable<NetResponse<NetListExt<EviChartE>>>

    /**
     * Takes the same body as the chart query but yields EviLast items instead of EviChartE.
     */
    @POST("GD360_WC?op=QueryProtectionEnvironmentalLast")
    fun queryProtectionEnvironmentalLast(@Body r: REvi):Observable<NetResponse<NetListExt<EviLast>>>
}
