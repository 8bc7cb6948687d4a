/*
 * Declares the Retrofit calls for attendance and leave. All of them are POSTed to one path and
 * told apart only by the op query value. Each method sends its request object as the body and
 * returns an RxJava Observable of NetResponse. Query calls carry a NetListExt of entities, while
 * upload, update and approval calls only signal success with Any. The presenters reach these calls
 * through their contract models and feed the Observables into their own pipelines.
 */
package com.zenvevel.attendance

import com.zenvevel.attendance.entity.AttendE
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.entity.PunchE
import com.zenvevel.attendance.entity.PunchSetE
import com.zenvevel.attendance.request.RAttend
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.attendance.request.RLeaveAdd
import com.zenvevel.attendance.request.RLeaveApproval
import com.zenvevel.attendance.request.RPunch
import com.zenvevel.attendance.request.RPunchAdd
import com.zenvevel.attendance.request.RPunchSet
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface AttendApi {
    @POST("GD360_WC?op=QueryWorkerAppAttendConfig")
    fun queryWorkerAppAttendConfig(@Body r: RPunchSet): Observable<NetResponse<NetListExt<PunchSetE>>>

    @POST("GD360_WC?op=UploadWorkerAppAttend")
    fun uploadWorkerAppAttend(@Body r: RPunchAdd): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=QueryWorkerAttend")
    fun queryWorkerAttend(@Body r: RPunch): Observable<NetResponse<NetListExt<PunchE>>>

    @POST("GD360_WC?op=QueryAccountMonthAttend")
    fun queryAccountMonthAttend(@Body r: RAttend): Observable<NetResponse<NetListExt<AttendE>>>

    @POST("GD360_WC?op=UploadWorkerLeave")
    fun uploadWorkerLeave(@Body r: RLeaveAdd): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=QueryWorkerLeave")
    fun queryWorkerLeave(@Body r: RLeave): Observable<NetResponse<NetListExt<LeaveE>>>

    /**
     * Takes the same RLeaveAdd body as uploadWorkerLeave; only the op value differs between the
     * two calls.
     */
    @POST("GD360_WC?op=UpdateWorkerLeave")
    fun updateWorkerLeave(@Body r: RLeaveAdd): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=ExamWorkerLeave")
    fun approvalLeave(@Body r: RLeaveApproval): Observable<NetResponse<Any>>
}
