/*
 * Declares the Retrofit service for the news feed: a POST to the QueryArticleNews operation
 * returns an RxJava Observable wrapping a paged list of DynamicE items.
 */
package com.zenvevel.dynamic

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.dynamic.entity.DynamicE
import com.zenvevel.dynamic.request.RQueryArticleNews

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface DynamicApi {

    /**
     * 查询新闻
     * VERB：POST
     */
    @POST("GD360_WC?op=QueryArticleNews")
    fun queryArticleNews(@Body r: RQueryArticleNews): Observable<NetResponse<NetListExt<DynamicE>>>
}
