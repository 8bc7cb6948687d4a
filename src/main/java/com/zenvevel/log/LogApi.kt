/*
 * Declares the Retrofit endpoints for organ lookup and for daily-progress and month-plan records.
 * Every call is a POST to the same GD360_WC path, and the op query value picks the server
 * operation. Query calls return NetResponse wrapping a NetListExt of the entity. Upload and update
 * calls return NetResponse<Any>. Each upload and update pair shares one body type.
 */
package com.zenvevel.log

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.entity.Organ
import com.zenvevel.log.entity.ProgressRateRateDailyProgress
import com.zenvevel.log.entity.ProgressRateRateDailyProgressMonthSummary
import com.zenvevel.log.entity.ProgressRateRateMonthPlan
import com.zenvevel.log.entity.ProgressRateRateMonthPlanSummary
import com.zenvevel.log.entity.QueryOrganBody
import com.zenvevel.log.entity.QueryProgressRateRateDailyProgressBody
import com.zenvevel.log.entity.QueryProgressRateRateDailyProgressMonthSummaryBody
import com.zenvevel.log.entity.QueryProgressRateRateMonthPlanBody
import com.zenvevel.log.entity.QueryProgressRateRateMonthPlanSummary
import com.zenvevel.log.entity.UploadProgressRateRateDailyProgressBody
import com.zenvevel.log.entity.UploadProgressRateRateMonthPlan
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds this interface at runtime. Each returned Observable sends its request only when
 * subscribed, and sends it again on every new subscription, so callers must subscribe and choose
 * the scheduler themselves.
 */
interface LogApi {
    /**
     * The path is relative and resolves against the Retrofit base URL. The organ list arrives as a
     * NetListExt inside NetResponse.
     */
    @POST("GD360_WC?op=QueryOrgan")
    fun queryOrgan(@Body requestBody: QueryOrganBody): Observable<NetResponse<NetListExt<Organ>>>

    /**
     * No typed payload is declared, so callers can only read the NetResponse envelope.
     */
    @POST("GD360_WC?op=UploadProgressRateRateDailyProgress")
    fun uploadProgressRateRateDailyProgress(@Body requestBody: UploadProgressRateRateDailyProgressBody): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=QueryProgressRateRateDailyProgress")
    fun queryProgressRateRateDailyProgress(@Body requestBody: QueryProgressRateRateDailyProgressBody): Observable<NetResponse<NetListExt<ProgressRateRateDailyProgress>>>

    @POST("GD360_WC?op=UploadProgressRateRateMonthPlan")
    fun uploadProgressRateRateMonthPlan(@Body requestBody: UploadProgressRateRateMonthPlan): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=QueryProgressRateRateMonthPlan")
    fun queryProgressRateRateMonthPlan(@Body queryProgressRateRateDailyProgressBody: QueryProgressRateRateMonthPlanBody): Observable<NetResponse<NetListExt<ProgressRateRateMonthPlan>>>

    /**
     * This takes the same body type as the month-plan upload, so the op value alone separates the
     * two requests.
     */
    @POST("GD360_WC?op=UpdateProgressRateRateMonthPlan")
    fun updateProgressRateRateMonthPlan(@Body requestBody: UploadProgressRateRateMonthPlan): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=UpdateProgressRateRateDailyProgress")
    fun updateProgressRateRateDailyProgress(@Body requestBody: UploadProgressRateRateDailyProgressBody): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=QueryProgressRateRateDailyProgressMonthSummary")
    fun queryProgressRateRateDailyProgressMonthSummary(@Body queryBody: QueryProgressRateRateDailyProgressMonthSummaryBody): Observable<NetResponse<NetListExt<ProgressRateRateDailyProgressMonthSummary>>>

    @POST("GD360_WC?op=QueryProgressRateRateMonthPlanSummary")
    fun queryProgressRateRateMonthPlanSummary(@Body queryProgressRateRateMonthPlanSummary: QueryProgressRateRateMonthPlanSummary): Observable<NetResponse<NetListExt<ProgressRateRateMonthPlanSummary>>>

}
