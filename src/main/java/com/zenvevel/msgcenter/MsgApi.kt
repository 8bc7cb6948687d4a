/*
 * Declares the message-center endpoints. Each method POSTs its request object as the body to the
 * same GD360_WC path, with the op query parameter choosing the server operation. Each returns an
 * RxJava Observable of a NetResponse envelope, so no request is sent until something subscribes.
 */
package com.zenvevel.msgcenter

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.entity.ModuleRelationE
import com.zenvevel.msgcenter.entity.MsgHomeE
import com.zenvevel.msgcenter.request.RDelMsg
import com.zenvevel.msgcenter.request.RModuleRelation
import com.zenvevel.msgcenter.request.RUpdateMsg

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface MsgApi {


    @POST("GD360_WC?op=QueryMessageMsgRelationTypeStat")
    fun queryMessageMsgRelationTypeStat(@Body body: RQueryMsg): Observable<NetResponse<NetListExt<MsgHomeE>>>

    @POST("GD360_WC?op=QueryMessageMsg")
    fun queryMessageMsg(@Body body: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>>

    /**
     * Update and delete return an untyped payload, so callers can only read the NetResponse
     * envelope.
     */
    @POST("GD360_WC?op=UpdateMessageMsg")
    fun updateMessageMsg(@Body body: RUpdateMsg): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=DelMessageMsg")
    fun delMessageMsg(@Body body: RDelMsg): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=QueryRelation")
    fun queryRelation(@Body body: RModuleRelation): Observable<NetResponse<NetListExt<ModuleRelationE>>>
}
