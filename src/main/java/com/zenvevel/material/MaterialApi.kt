/*
 * Declares the Retrofit client for the material-management backend. Every method POSTs its request
 * object as the body to the same service path, and the op query parameter picks the server
 * operation. Results come back as RxJava Observables, so with Retrofit's RxJava adapter nothing is
 * sent until a caller subscribes, and each new subscription sends the request again. Approach
 * counts and usage statistics each have query, upload and update calls, and usage statistics also
 * have a delete call. The remaining calls are searches for supply units, material names and
 * specifications, plus the material information list and organ lookup.
 */
package com.zenvevel.material

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.entity.MaterialIntoE
import com.zenvevel.material.entity.MaterialStatisticE
import com.zenvevel.material.entity.QueryMaterialInformationE
import com.zenvevel.material.entity.QueryMaterialNameE
import com.zenvevel.material.entity.QueryMaterialSpecE
import com.zenvevel.material.entity.QueryMaterialWarningE
import com.zenvevel.material.entity.QueryOrganE
import com.zenvevel.material.entity.QuerySupplyUnitE
import com.zenvevel.material.request.RDeleteMaterialStatistics
import com.zenvevel.material.request.RQueryMaterialInformation
import com.zenvevel.material.request.RQueryMaterialInto
import com.zenvevel.material.request.RQueryMaterialName
import com.zenvevel.material.request.RQueryMaterialSpec
import com.zenvevel.material.request.RQueryMaterialStatistic
import com.zenvevel.material.request.RQueryMaterialWarning
import com.zenvevel.material.request.RQueryOrgan
import com.zenvevel.material.request.RQuerySupplyUnit
import com.zenvevel.material.request.RUpdateMaterialInto
import com.zenvevel.material.request.RUpdateMaterialStatistics
import com.zenvevel.material.request.RUploadMaterialInto
import com.zenvevel.material.request.RUploadMaterialStatistics

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations. Each relative path resolves against
 * the base URL of the Retrofit instance that creates it, so the op value is the only thing that
 * separates one operation from another. Query methods decode their data into a NetListExt of the
 * matching entity type. Write methods type their data as Any, so their callers can rely only on
 * the NetResponse wrapper and not on a typed payload. Changing an entity or request class changes
 * the body or parsing of only the method that names it.
 */
interface MaterialApi {
    //使用量警告查询
    @POST("GD360_WC?op=QueryMaterialManagementDosageWarning")
    fun queryMaterialManagementDosageWarning(@Body request: RQueryMaterialWarning): Observable<NetResponse<NetListExt<QueryMaterialWarningE>>>

    //修改进场数
    @POST("GD360_WC?op=UpdateMaterialManagementApproachCount")
    fun updateMaterialManagementApproachCount(@Body request: RUpdateMaterialInto): Observable<NetResponse<Any>>

    //进场数查询
    @POST("GD360_WC?op=QueryMaterialManagementApproachCount")
    fun queryMaterialManagementApproachCount(@Body request: RQueryMaterialInto): Observable<NetResponse<NetListExt<MaterialIntoE>>>

    //上传进场数
    @POST("GD360_WC?op=UploadMaterialManagementApproachCount")
    fun uploadMaterialManagementApproachCount(@Body request: RUploadMaterialInto): Observable<NetResponse<Any>>

    //修改使用统计
    @POST("GD360_WC?op=UpdateMaterialManagementUsageStatistics")
    fun updateMaterialManagementUsageStatistics(@Body request: RUpdateMaterialStatistics): Observable<NetResponse<Any>>

    //物料使用统计
    @POST("GD360_WC?op=QueryMaterialManagementUsageStatistics")
    fun queryMaterialManagementUsageStatistics(@Body request: RQueryMaterialStatistic): Observable<NetResponse<NetListExt<MaterialStatisticE>>>

    //删除物料使用统计
    @POST("GD360_WC?op=DelMaterialManagementUsageStatistics")
    fun delMaterialManagementUsageStatistics(@Body request: RDeleteMaterialStatistics): Observable<NetResponse<Any>>

    //上传使用统计
    @POST("GD360_WC?op=UploadMaterialManagementUsageStatistics")
    fun uploadMaterialManagementUsageStatistics(@Body request: RUploadMaterialStatistics): Observable<NetResponse<Any>>

    //供应单位搜索
    @POST("GD360_WC?op=QueryMaterialManagementSupplyUnit")
    fun queryMaterialManagementSupplyUnit(@Body request: RQuerySupplyUnit): Observable<NetResponse<NetListExt<QuerySupplyUnitE>>>

    //物料信息列表查询
    @POST("GD360_WC?op=QueryMaterialManagementMaterialInformation")
    fun queryMaterialManagementMaterialInformation(@Body request: RQueryMaterialInformation): Observable<NetResponse<NetListExt<QueryMaterialInformationE>>>

    //物料规格搜索
    @POST("GD360_WC?op=QueryMaterialManagementMaterialInformationSpecSelect")
    fun queryMaterialManagementMaterialInformationSpecSelect(@Body request: RQueryMaterialSpec): Observable<NetResponse<NetListExt<QueryMaterialSpecE>>>

    //物料名称搜索
    @POST("GD360_WC?op=QueryMaterialManagementMaterialInformationNameSelect")
    fun queryMaterialManagementMaterialInformationNameSelect(@Body request: RQueryMaterialName): Observable<NetResponse<NetListExt<QueryMaterialNameE>>>

    //获取组织机构
    @POST("GD360_WC?op=QueryOrgan")
    fun queryOrgan(@Body request: RQueryOrgan): Observable<NetResponse<NetListExt<QueryOrganE>>>

}
