/*
 * Declares the server's HTTP endpoints as Retrofit methods. Most of them POST a request object as
 * the body to one path, where the op query parameter picks the operation, and return an RxJava
 * Observable of the wrapped response. Two methods take their full URL from the caller instead of a
 * fixed path. One method carries an RxCache lifetime annotation instead of an HTTP one and wraps
 * an Observable the caller already built.
 */
package com.zenvevel.common.base

import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OperatePermissionResponse
import com.zenvevel.common.view.entity.PermissionNode
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RLogin
import com.zenvevel.common.view.request.ROperatePermission
import com.zenvevel.common.view.request.ROrgan
import com.zenvevel.common.view.request.RPassword
import com.zenvevel.common.view.request.RPic
import com.zenvevel.common.view.request.RPush
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.common.view.request.RVersion

import io.reactivex.Flowable
import io.reactivex.Observable
import io.rx_cache2.EvictProvider
import io.rx_cache2.LifeCache

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CommonApi {
    @POST("GD360_WC?op=Login")
    fun login(@Body r: RLogin?): Observable<NetResponse<NetListExt<LoginE>>>

    @POST("GD360_WC?op=Logout")
    fun logout(@Body r: Any?): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=QueryPrivateAction")
    fun queryAuthority(@Body r: ROperatePermission?): Observable<OperatePermissionResponse>

    /**
     * This method has no HTTP annotation: the rx_cache2 LifeCache keeps the result of data for one
     * day, and evictProvider lets a caller drop the cached value so data is fetched again.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    fun queryAuthorityByCache(data: Observable<OperatePermissionResponse>, evictProvider: EvictProvider): Observable<OperatePermissionResponse>

    @POST("GD360_WC?op=QueryOrgan")
    fun queryOrgan(@Body r: ROrgan?): Observable<NetResponse<NetListExt<Node>>>

    @POST("GD360_WC?op=QueryAccountToOrgan")
    fun queryAccountToOrgan(@Body r: Any?): Observable<NetResponse<NetListExt<PermissionNode>>>

    @POST("GD360_WC?op=UpdateAccount")
    fun updatePassword(@Body r: RPassword): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=UpdatePic")
    fun updatePic(@Body r: RPic): Observable<NetResponse<Any>>

    @Multipart
    @POST("GD360_WC?op=UploadFile")
    fun uploadFiles(@Part files: MutableList<MultipartBody.Part>): Observable<NetResponse<NetListExt<FileE>>>

    /**
     * Streaming returns the body without reading it fully into memory, so a large file must be
     * read from the ResponseBody stream; Url replaces the base URL with fileUrl.
     */
    @Streaming
    @GET
    fun downFile(@Url fileUrl: String?): Flowable<ResponseBody>

    /**
     * Posts to whatever URL the caller supplies rather than a fixed op path.
     */
    @POST
    fun queryVersion(@Url url: String?, @Body r: RVersion): Observable<NetResponse<NetListExt<VersionE>>>

    @POST("GD360_WC?op=UMengMessageMsgTest")
    fun MsgPush(@Body r: RPush): Observable<NetResponse<Any>>

    @POST("GD360_WC?op=QueryMessageMsg")
    fun queryMessageMsg(@Body r: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>>

}
