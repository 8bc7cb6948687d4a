/*
 * Declares the beam endpoints as a Retrofit service. Every method posts its body to the same
 * GD360_WC path, and the op query parameter picks the server operation, so the op value is what
 * tells the calls apart. Query methods return an RxJava Observable of NetResponse wrapping a
 * NetListExt of entities. Upload and update methods return NetResponse<Any> and leave the payload
 * untyped. With Retrofit's RxJava adapter a request is sent only when its Observable is
 * subscribed, so callers handle threading and disposal.
 */
package com.zenvevel.beam

import com.zenvevel.beam.entity.BeamBeamFieldSummary
import com.zenvevel.beam.entity.BeamDailyProgress
import com.zenvevel.beam.entity.BeamDailyProgressBody
import com.zenvevel.beam.entity.BeamDailyProgressInfo
import com.zenvevel.beam.entity.BeamDailyProgressInfoBody
import com.zenvevel.beam.entity.BeamDailyProgressMonthSummary
import com.zenvevel.beam.entity.BeamField
import com.zenvevel.beam.entity.BeamFieldStat
import com.zenvevel.beam.entity.BeamMonthlyPlan
import com.zenvevel.beam.entity.BeamMonthlyPlanBody
import com.zenvevel.beam.entity.BeamPieceE
import com.zenvevel.beam.entity.ProjectInfoBridgeComponentGroupE
import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE
import com.zenvevel.beam.entity.QueryProjectInfoBridgeComponentGroupBody
import com.zenvevel.beam.entity.QueryProjectInfoBridgeUnitBody
import com.zenvevel.beam.entity.QueryWisdomBeamDailyProgressInfoGroupBody
import com.zenvevel.beam.entity.QueryWisdomBeamDailyProgressMonthSummaryBody
import com.zenvevel.beam.entity.QueryWisdomBeamMonthlyPlanSummaryBody
import com.zenvevel.beam.entity.UploadBeamDailyProgressBody
import com.zenvevel.beam.entity.UploadBeamMonthPlanBody
import com.zenvevel.beam.entity.WisdomBeamMonthlyPlanSummary
import com.zenvevel.beam.request.RBeam
import com.zenvevel.beam.request.RBeamPiece
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface BeamApi {

  @POST("GD360_WC?op=QueryWisdomBeamDailyProgress")
  fun queryWisdomBeamDailyProgress(@Body body: BeamDailyProgressBody): Observable<NetResponse<NetListExt<BeamDailyProgress>>>

  @POST("GD360_WC?op=QueryWisdomBeamPieceInfo")
  fun queryWisdomBeamPieceInfo(@Body body: RBeamPiece): Observable<NetResponse<NetListExt<BeamPieceE>>>

  /**
   * Two overloads share this op. The static type of the body argument selects the overload, and
   * both send to the same op and parse the same response type.
   */
  @POST("GD360_WC?op=QueryWisdomBeamDailyProgressInfo")
  fun queryWisdomBeamDailyProgressInfo(@Body body: BeamDailyProgressInfoBody): Observable<NetResponse<NetListExt<BeamDailyProgressInfo>>>

  @POST("GD360_WC?op=QueryWisdomBeamDailyProgressInfo")
  fun queryWisdomBeamDailyProgressInfo(@Body body: QueryWisdomBeamDailyProgressInfoGroupBody): Observable<NetResponse<NetListExt<BeamDailyProgressInfo>>>

  /**
   * Takes the same body type as the second queryWisdomBeamDailyProgressInfo overload but names the
   * Group op, so only the method called decides which server operation runs.
   */
  @POST("GD360_WC?op=QueryWisdomBeamDailyProgressInfoGroup")
  fun queryWisdomBeamDailyProgressInfoGroup(@Body body: QueryWisdomBeamDailyProgressInfoGroupBody): Observable<NetResponse<NetListExt<BeamDailyProgressInfo>>>

  /**
   * Upload and update take the same UploadBeamDailyProgressBody and differ only in the op value,
   * so calling the wrong method sends identical data to the other operation.
   */
  @POST("GD360_WC?op=UploadWisdomBeamDailyProgress")
  fun uploadWisdomBeamDailyProgress(@Body body: UploadBeamDailyProgressBody): Observable<NetResponse<Any>>

  @POST("GD360_WC?op=UpdateWisdomBeamDailyProgress")
  fun updateWisdomBeamDailyProgress(@Body body: UploadBeamDailyProgressBody): Observable<NetResponse<Any>>

  @POST("GD360_WC?op=QueryWisdomBeamMonthlyPlan")
  fun queryWisdomBeamMonthlyPlan(@Body body: BeamMonthlyPlanBody): Observable<NetResponse<NetListExt<BeamMonthlyPlan>>>

  /**
   * Same pattern as the daily progress pair: one UploadBeamMonthPlanBody type serves both update
   * and upload, told apart only by op.
   */
  @POST("GD360_WC?op=UpdateWisdomBeamMonthlyPlan")
  fun updateWisdomBeamMonthlyPlan(@Body body: UploadBeamMonthPlanBody): Observable<NetResponse<Any>>

  @POST("GD360_WC?op=UploadWisdomBeamMonthlyPlan")
  fun uploadWisdomBeamMonthlyPlan(@Body body: UploadBeamMonthPlanBody): Observable<NetResponse<Any>>

  @POST("GD360_WC?op=QueryWisdomBeamMonthlyPlanSummary")
  fun queryWisdomBeamMonthlyPlanSummary(@Body body: QueryWisdomBeamMonthlyPlanSummaryBody): Observable<NetResponse<NetListExt<WisdomBeamMonthlyPlanSummary>>>

  @POST("GD360_WC?op=QueryWisdomBeamBeamField")
  fun queryWisdomBeamBeamField(@Body r: RBeam): Observable<NetResponse<NetListExt<BeamField>>>

  @POST("GD360_WC?op=QueryWisdomBeamDailyProgressMonthSummary")
  fun queryWisdomBeamDailyProgressMonthSummary(@Body body: QueryWisdomBeamDailyProgressMonthSummaryBody): Observable<NetResponse<NetListExt<BeamDailyProgressMonthSummary>>>

  /**
   * The body is typed Any, so whatever object is passed is serialized by the configured converter
   * with no compile-time check of its shape.
   */
  @POST("GD360_WC?op=QueryWisdomBeamBeamFieldSummary")
  fun queryWisdomBeamBeamFieldSummary(@Body r: Any): Observable<NetResponse<NetListExt<BeamBeamFieldSummary>>>

  @POST("GD360_WC?op=QueryProjectInfoBridgeUnit")
  fun queryProjectInfoBridgeUnit(@Body r: QueryProjectInfoBridgeUnitBody): Observable<NetResponse<NetListExt<ProjectInfoBridgeUnitE>>>

  @POST("GD360_WC?op=QueryProjectInfoBridgeComponentGroup")
  fun queryProjectInfoBridgeComponentGroup(@Body r: QueryProjectInfoBridgeComponentGroupBody): Observable<NetResponse<NetListExt<ProjectInfoBridgeComponentGroupE>>>

  /**
   * Shares the RBeam request type with queryWisdomBeamBeamField, so one built request can be sent
   * to both operations.
   */
  @POST("GD360_WC?op=QueryWisdomBeamFieldPieceStat")
  fun queryWisdomBeamFieldPieceStat(@Body r: RBeam): Observable<NetResponse<NetListExt<BeamFieldStat>>>

}
