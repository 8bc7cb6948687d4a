/*
 * Declares the HTTP calls for the bim screens as a Retrofit service interface, from which Retrofit
 * builds the implementation. Each call is a POST to the same GD360_WC path, and the op query value
 * picks the server operation. The request object goes in the body, and the reply comes back as an
 * RxJava Observable of NetResponse wrapping a NetListExt of the entity type, so nothing is sent
 * until a caller subscribes.
 */
package com.zenvevel.bim

import com.zenvevel.bim.entity.BeamStaE
import com.zenvevel.bim.entity.OrganNodeBody
import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.entity.RoadBaseStat
import com.zenvevel.bim.entity.UnitE
import com.zenvevel.bim.entity.VideoE
import com.zenvevel.bim.request.RAllUnit
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.bim.request.RVideo
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE as BridgeUnitE
import com.zenvevel.common.view.request.RBridgeUnit

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * All six methods share one path and differ only in op, so a new call needs a new op value plus a
 * matching body and entity type. queryWisdomBeamBeamFieldSummary takes Any, so the compiler does
 * not check its body's shape.
 */
interface BimApi {

    /**
     * 沙盘 —— 获取沙盘
     */
    @POST("GD360_WC?op=QueryProtectionSandTable")
    fun queryProtectionSandTable(@Body r: RVideo): Observable<NetResponse<NetListExt<VideoE>>>

    /**
     * 施工进度汇总
     */
    @POST("GD360_WC?op=QueryProgressRateSummary")
    fun queryProgressRateSummary(@Body r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>>

    /**
     * 获取项目单位信息
     */
    @POST("GD360_WC?op=QueryAllUnitProjectInfo")
    fun queryAllUnitProjectInfo(@Body r: RAllUnit): Observable<NetResponse<NetListExt<UnitE>>>

    /***
     * 获取指定组织的路基建设情况
     */
    @POST("GD360_WC?op=QueryRoadBaseBuildStat")
    fun queryRoadBaseBuildStat(@Body r: OrganNodeBody): Observable<NetResponse<NetListExt<RoadBaseStat>>>

    /***
     * 智慧梁场梁片汇总
     */
    @POST("GD360_WC?op=QueryWisdomBeamBeamFieldSummary")
    fun queryWisdomBeamBeamFieldSummary(@Body r:Any): Observable<NetResponse<NetListExt<BeamStaE>>>

    /**
     * 获取项目桥梁单位列表
     */
    @POST("GD360_WC?op=QueryProjectInfoBridgeUnit")
    fun queryProjectInfoBridgeUnit(@Body r: RBridgeUnit): Observable<NetResponse<NetListExt<BridgeUnitE>>>
}
