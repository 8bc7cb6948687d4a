/*
 * Declares the Retrofit endpoints of the quality module. Every method POSTs its request object as
 * the serialised body to the same GD360_WC path, and only the op query value selects the server
 * operation. Each call returns an RxJava Observable that, as with Retrofit's RxJava adapter, sends
 * the request only when subscribed. Query operations wrap their results in NetListExt inside
 * NetResponse, while upload, update, approval and deny operations return NetResponse<Any>, so
 * their payload is untyped.
 */
package com.zenvevel.quality

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.DailyInspectionE
import com.zenvevel.quality.entity.DangerDetail
import com.zenvevel.quality.entity.HiddenDangerE
import com.zenvevel.quality.entity.InspectionLocateE
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.entity.RectificationDetailE
import com.zenvevel.quality.entity.RectificationE
import com.zenvevel.quality.entity.RectificationLocateE
import com.zenvevel.quality.request.RAddDanger
import com.zenvevel.quality.request.RAddDangerReply
import com.zenvevel.quality.request.RApprovalProcess
import com.zenvevel.quality.request.RDanger
import com.zenvevel.quality.request.RInspection
import com.zenvevel.quality.request.RInspectionAdd
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RProcess
import com.zenvevel.quality.request.RProcessAdd
import com.zenvevel.quality.request.RProcessDetail
import com.zenvevel.quality.request.RQueryLocate
import com.zenvevel.quality.request.RRectification
import com.zenvevel.quality.request.RRectificationAdd
import com.zenvevel.quality.request.RRectificationDetailList
import com.zenvevel.quality.request.RRectificationReject
import com.zenvevel.quality.request.RRectificationReply
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface QualityApi {
    @POST("GD360_WC?op=QueryOrgan")
    fun queryOrgan(@Body r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>

    /**
     * The list and detail queries take the same RDanger request; the detail query is also typed as
     * a NetListExt of DangerDetail, not as a single object.
     */
    @POST("GD360_WC?op=QueryQualityTroubleList")
    fun queryQualityTroubleList(@Body r: RDanger): Observable<NetResponse<NetListExt<HiddenDangerE>>>

    @POST("GD360_WC?op=QueryQualityTrouble")
    fun queryQualityTrouble(@Body r: RDanger): Observable<NetResponse<NetListExt<DangerDetail>>>

    /**
     * Upload and update send the same RAddDanger body and differ only in op, so a field added for
     * one reaches both.
     */
    @POST("GD360_WC?op=UploadQualityTrouble")
    fun uploadQualityTrouble(@Body r: RAddDanger): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=UpdateQualityTrouble")
    fun updateQualityTrouble(@Body r: RAddDanger): Observable<NetResponse<Any>>

    /**
     * Same upload and update pairing, here for RAddDangerReply bodies.
     */
    @POST("GD360_WC?op=UploadQualityTroubleRectify")
    fun uploadQualityTroubleRectify(@Body r: RAddDangerReply): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=UpdateQualityTroubleRectify")
    fun updateQualityTroubleRectify(@Body r: RAddDangerReply): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=QueryQualityProcessInspection")
    fun queryQualityProcessInspection(@Body r: RProcess): Observable<NetResponse<NetListExt<ProcessE>>>

    /**
     * The info query takes RProcessDetail but returns the same ProcessE list type as
     * queryQualityProcessInspection.
     */
    @POST("GD360_WC?op=QueryQualityProcessInspectionInfo")
    fun queryQualityProcessInspectionInfo(@Body r: RProcessDetail): Observable<NetResponse<NetListExt<ProcessE>>>

    @POST("GD360_WC?op=UploadQualityProcessInspection")
    fun uploadQualityProcessInspection(@Body r: RProcessAdd): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=UpdateQualityProcessInspection")
    fun updateQualityProcessInspection(@Body r: RProcessAdd): Observable<NetResponse<Any>>

    /**
     * Approval has its own request type and, like the writes, no typed payload.
     */
    @POST("GD360_WC?op=ApprovalQualityProcessInspection")
    fun approvalQualityProcessInspection(@Body r: RApprovalProcess): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=QueryQualityRectify")
    fun queryQualityRectify(@Body r: RRectification): Observable<NetResponse<NetListExt<RectificationE>>>

    @POST("GD360_WC?op=UploadQualityRectify")
    fun uploadQualityRectify(@Body r: RRectificationAdd): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=UpdateQualityRectify")
    fun updateQualityRectify(@Body r: RRectificationAdd): Observable<NetResponse<Any>>

    /**
     * Replies are added with RRectificationReply, listed with RRectificationDetailList and
     * rejected with RRectificationReject.
     */
    @POST("GD360_WC?op=UploadQualityRectifyReply")
    fun uploadQualityRectifyReply(@Body r: RRectificationReply): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=QueryQualityRectifyReply")
    fun queryQualityRectifyReply(@Body r: RRectificationDetailList): Observable<NetResponse<NetListExt<RectificationDetailE>>>

    @POST("GD360_WC?op=DenyQualityRectifyReply")
    fun denyQualityRectifyReply(@Body r: RRectificationReject): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=QueryQualityDailyInspection")
    fun queryQualityDailyInspection(@Body r: RInspection): Observable<NetResponse<NetListExt<DailyInspectionE>>>

    @POST("GD360_WC?op=UploadQualityDailyInspection")
    fun uploadQualityDailyInspection(@Body r: RInspectionAdd): Observable<NetResponse<Any>>

     /**
      * Both position queries take RQueryLocate but decode into different entity types, so the op
      * decides which shape the server returns.
      */
     @POST("GD360_WC?op=QueryQualityRectifyPosition")
    fun queryQualityRectifyPosition(@Body r: RQueryLocate): Observable<NetResponse<NetListExt<RectificationLocateE>>>

    @POST("GD360_WC?op=QueryQualityDailyInspectionPosition")
    fun queryQualityDailyInspectionPosition(@Body r: RQueryLocate): Observable<NetResponse<NetListExt<InspectionLocateE>>>
}
