/** Stand-in for MVPArms (com.jess.arms): app hooks around every HTTP call, written from the app's implementation. */
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Called by {@link com.jess.arms.http.log.RequestInterceptor} on every OkHttp call. */
public interface GlobalHttpHandler {
    /**
     * After the response arrived. {@code httpResult} is the body as text (read without consuming it),
     * or null when the body is not text (e.g. a file download). Returns the response handed on.
     */
    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);

    /** Before the request is sent. Returns the request actually sent. */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}
