package com.zenvevel.common.base

import io.reactivex.functions.Function

/**
 * Unwraps a NetResponse: a failure becomes a ServerException with the server's text. RxJava does
 * not pass null on, so an answer without payload (update, delete, ...) gives Unit instead.
 */
class NetResponseFunc<T> : Function<NetResponse<T>, T> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: NetResponse<T>): T {
        if (!t.isSuccess) {
            throw ServerException(ServerStatus.SERVER_ERROR, t.text ?: "")
        }
        // Unit is cast unchecked: only callers expecting Unit or Any may get it.
        return t.data ?: Unit as T
    }
}
