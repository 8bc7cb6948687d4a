package com.zenvevel.common.config

import android.content.Context
import com.jess.arms.http.GlobalHttpHandler
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Sees every request before it goes out and every answer before Retrofit parses it; both pass
 * unchanged.
 */
class GlobalHttpHandlerImpl(private val context: Context) : GlobalHttpHandler {

    /**
     * Returned untouched, so success and error answers reach Retrofit as the server sent them.
     */
    override fun onHttpResultResponse(httpResult: String?, chain: Interceptor.Chain, response: Response): Response {
        return response
    }

    /**
     * Requests go out unchanged, with no header added here.
     */
    override fun onHttpRequestBefore(chain: Interceptor.Chain, request: Request): Request {
        return request
    }
}
