/*
 * Declares the Retrofit calls for the safety module's server operations. Every POST except control
 * goes to the same relative path, GD360_WC, and picks the operation with its op query parameter,
 * sending one request object as the body. Queries come back as a NetResponse wrapping a NetListExt
 * of entities, while uploads, updates and denials return NetResponse<Any>. Only control takes its
 * full URL at call time, sends form-encoded fields and returns a bare YsyE. Each method returns a
 * cold RxJava Observable, so the request is sent only when a caller subscribes, and again on each
 * new subscription.
 */
package com.zenvevel.safe

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.AssessmentE
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.entity.CommunicationE
import com.zenvevel.safe.entity.DailyInspectionE
import com.zenvevel.safe.entity.DangerDetail
import com.zenvevel.safe.entity.EduMonthlyStatisticsE
import com.zenvevel.safe.entity.EducationAndInspectionE
import com.zenvevel.safe.entity.HiddenDangerE
import com.zenvevel.safe.entity.InspectionLocateE
import com.zenvevel.safe.entity.MonitorE
import com.zenvevel.safe.entity.MonitorTokenE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.PreEducationE
import com.zenvevel.safe.entity.RectificationDetailE
import com.zenvevel.safe.entity.RectificationE
import com.zenvevel.safe.entity.RectificationLocateE
import com.zenvevel.safe.entity.VideoOrgE
import com.zenvevel.safe.entity.YsyE
import com.zenvevel.safe.request.RAddDanger
import com.zenvevel.safe.request.RAddDangerReply
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RCaptureFk
import com.zenvevel.safe.request.RDanger
import com.zenvevel.safe.request.REduMonthlyStatistics
import com.zenvevel.safe.request.RInspection
import com.zenvevel.safe.request.RInspectionAdd
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RQueryLocate
import com.zenvevel.safe.request.RRectification
import com.zenvevel.safe.request.RRectificationAdd
import com.zenvevel.safe.request.RRectificationDetailList
import com.zenvevel.safe.request.RRectificationReject
import com.zenvevel.safe.request.RRectificationReply
import com.zenvevel.safe.request.RSafeAssessment
import com.zenvevel.safe.request.RSafeCommunication
import com.zenvevel.safe.request.RSafePreEducation
import com.zenvevel.safe.request.RToken
import com.zenvevel.safe.request.RUploadPreEducation
import com.zenvevel.safe.request.RVideo
import com.zenvevel.safe.request.RVideoOrg
import com.zenvevel.safe.request.RVideoTop
import com.zenvevel.safe2.request.REducationAndInspection
import com.zenvevel.safe2.request.REducationAndInspectionAdd

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Relative paths resolve against the base URL of the Retrofit instance that creates this
 * interface, so the op value is the only thing that tells these endpoints apart.
 */
interface SafeApi {

    // region 我的巡查
    @POST("GD360_WC?op=QueryOrgan")
    fun queryOrgan(@Body request: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>

    /**
     * Returns daily inspection entries matching the criteria carried in RInspection.
     */
    @POST("GD360_WC?op=QuerySafeDailyInspection")
    fun querySafeDailyInspection(@Body request: RInspection): Observable<NetResponse<NetListExt<DailyInspectionE>>>

    /**
     * Takes the same RQueryLocate body as querySafeRectifyPosition; only the op and the returned
     * entity type, InspectionLocateE, differ.
     */
    @POST("GD360_WC?op=QuerySafeDailyInspectionPosition")
    fun querySafeDailyInspectionPosition(@Body request: RQueryLocate): Observable<NetResponse<NetListExt<InspectionLocateE>>>

    /**
     * The reply has no typed payload, so callers can only check the NetResponse wrapper to learn
     * whether the upload succeeded.
     */
    @POST("GD360_WC?op=UploadSafeDailyInspection")
    fun uploadSafeDailyInspection(@Body request: RInspectionAdd): Observable<NetResponse<Any>>
    // endregion [我的巡查]

    // region 教育检查
    @POST("GD360_WC?op=FineSafeEducationAndInspection")
    fun uploadSafeEducationAndInspection(@Body request: REducationAndInspectionAdd): Observable<NetResponse<Any>>

    /**
     * This request type, like that of the upload above it, comes from the safe2 request package,
     * and that upload is sent under the op FineSafeEducationAndInspection.
     */
    @POST("GD360_WC?op=QuerySafeEducationAndInspection")
    fun querySafeEducationAndInspection(@Body request: REducationAndInspection): Observable<NetResponse<NetListExt<EducationAndInspectionE>>>

    /**
     * 安全教育月均统计
     */
    @POST("GD360_WC?op=QuerySafeEducationMonthStat")
    fun querySafeEducationMonthStat(@Body request: REduMonthlyStatistics): Observable<NetResponse<NetListExt<EduMonthlyStatisticsE>>>
    // endregion [教育检查]

    // region 整改问题
    @POST("GD360_WC?op=QuerySafeRectify")
    fun querySafeRectify(@Body request: RRectification): Observable<NetResponse<NetListExt<RectificationE>>>

    /**
     * Position query for rectifications, reusing the RQueryLocate body of the inspection position
     * query and returning RectificationLocateE entries.
     */
    @POST("GD360_WC?op=QuerySafeRectifyPosition")
    fun querySafeRectifyPosition(@Body request: RQueryLocate): Observable<NetResponse<NetListExt<RectificationLocateE>>>

    /**
     * Creating and updating a rectification send the same RRectificationAdd body; only the op
     * tells the server whether to add a record or change one.
     */
    @POST("GD360_WC?op=UploadSafeRectify")
    fun uploadSafeRectify(@Body request: RRectificationAdd): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=UpdateSafeRectify")
    fun updateSafeRectify(@Body request: RRectificationAdd): Observable<NetResponse<Any>>
    // endregion

    // region 回复
    @POST("GD360_WC?op=QuerySafeRectifyReply")
    fun querySafeRectifyReply(@Body request: RRectificationDetailList): Observable<NetResponse<NetListExt<RectificationDetailE>>>

    /**
     * Replying to and denying a rectification reply each post their own request type and return no
     * typed payload, so success is read from the wrapper alone.
     */
    @POST("GD360_WC?op=UploadSafeRectifyReply")
    fun uploadSafeRectifyReply(@Body request: RRectificationReply): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=DenySafeRectifyReply")
    fun denySafeRectifyReply(@Body request: RRectificationReject): Observable<NetResponse<Any>>
    // endregion [回复]

    // region 隐患
    @POST("GD360_WC?op=QuerySafeTroubleList")
    fun querySafeTroubleList(@Body request: RDanger): Observable<NetResponse<NetListExt<HiddenDangerE>>>

    /**
     * Shares the RDanger body with querySafeTroubleList but returns DangerDetail entries instead
     * of HiddenDangerE, still wrapped in a list.
     */
    @POST("GD360_WC?op=QuerySafeTrouble")
    fun querySafeTrouble(@Body request: RDanger): Observable<NetResponse<NetListExt<DangerDetail>>>

    /**
     * Upload and update of a hidden danger send the same RAddDanger body and are told apart only
     * by the op.
     */
    @POST("GD360_WC?op=UploadSafeTrouble")
    fun uploadSafeTrouble(@Body request: RAddDanger): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=UpdateSafeTrouble")
    fun updateSafeTrouble(@Body request: RAddDanger): Observable<NetResponse<Any>>
    // endregion [隐患]

    // region 隐患回复
    @POST("GD360_WC?op=UploadSafeTroubleRectify")
    fun uploadSafeTroubleRectify(@Body request: RAddDangerReply): Observable<NetResponse<Any>>

    /**
     * Same pattern for rectification of a hidden danger: one RAddDangerReply body, with either the
     * Upload or the Update op.
     */
    @POST("GD360_WC?op=UpdateSafeTroubleRectify")
    fun updateSafeTroubleRectify(@Body request: RAddDangerReply): Observable<NetResponse<Any>>
    // endregion [隐患回复]

    // region 安全考核
    @POST("GD360_WC?op=QuerySafeExamine")
    fun querySafeExamine(@Body request: RSafeAssessment): Observable<NetResponse<NetListExt<AssessmentE>>>
    // endregion

    // region 安全交底
    @POST("GD360_WC?op=QuerySafeEducation")
    fun querySafeEducation(@Body request: RSafePreEducation): Observable<NetResponse<NetListExt<PreEducationE>>>

    /**
     * Posts an RUploadPreEducation body, a different type from the query's RSafePreEducation; the
     * result carries no typed payload.
     */
    @POST("GD360_WC?op=UploadSafeEducation")
    fun uploadSafeEducation(@Body request: RUploadPreEducation): Observable<NetResponse<Any>>
    // endregion

    // region 安全沟通
    @POST("GD360_WC?op=QuerySafeCommunicate")
    fun querySafeCommunicate(@Body request: RSafeCommunication): Observable<NetResponse<NetListExt<CommunicationE>>>
    // endregion

    // region 监控
    @POST("GD360_WC?op=QueryYsyToken")
    fun queryYsyToken(@Body request: RToken): Observable<NetResponse<NetListExt<MonitorTokenE>>>

    /**
     * The Kotlin name drops the List suffix that the op QueryYsyVideoList carries; the result is a
     * list of MonitorE.
     */
    @POST("GD360_WC?op=QueryYsyVideoList")
    fun queryYsyVideo(@Body request: RVideo): Observable<NetResponse<NetListExt<MonitorE>>>

    /**
     * The new order is not returned, so a screen showing the video list has to query it again to
     * see the change.
     */
    @POST("GD360_WC?op=UpdateYsyVideoOrder")
    fun updateYsyVideoOrder(@Body request: RVideoTop): Observable<NetResponse<Any>>

    /**
     * Returns VideoOrgE entries for RVideoOrg. The control method below marks its map values with
     * JvmSuppressWildcards, so the Java signature that Retrofit reflects on carries no wildcard on
     * the value type.
     */
    @POST("GD360_WC?op=QueryYsyVideoOrgan")
    fun queryYsyVideoOrgan(@Body request: RVideoOrg): Observable<NetResponse<NetListExt<VideoOrgE>>>
    // endregion

    // region 智能拍照
    @POST("GD360_WC?op=QuerySafeSmartCapture")
    fun querySafeSmartCapture(@Body request: RCapture): Observable<NetResponse<NetListExt<CaptureE>>>
    // endregion

    @POST("GD360_WC?op=FineSafeSmartCapture")
    fun fineSafeSmartCapture(@Body request: RCaptureFk): Observable<NetResponse<Any>>

    //======================================鹰视云台======================================//
    @FormUrlEncoded
    @POST
    fun control(@Url url: String,
                @FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<YsyE>
}
