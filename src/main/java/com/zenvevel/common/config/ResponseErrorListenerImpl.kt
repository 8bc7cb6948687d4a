/*
 * Turns any request error into a toast after logging it through Timber. The when chooses the text
 * by the exception's type, and the first matching branch wins.
 */
package com.zenvevel.common.config

import android.content.Context
import com.google.gson.JsonParseException
import com.zenvevel.common.base.ServerException
import com.zenvevel.common.util.ApiException
import com.zenvevel.common.util.ToastUtil
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener
import org.json.JSONException
import retrofit2.HttpException
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Every request error ends here: the server's own text is shown as it is, other failures get a
 * short reason.
 */
class ResponseErrorListenerImpl : ResponseErrorListener {

    override fun handleResponseError(context: Context, t: Throwable) {
        Timber.w(t)
        // Example: a Retrofit 500 gives "服务器错误 500", while a ServerException shows the server's
        // own text, which may be empty.
        val msg = when (t) {
            is ServerException, is ApiException -> t.message ?: ""
            is UnknownHostException, is ConnectException -> "网络不可用"
            is SocketTimeoutException -> "请求网络超时"
            is HttpException -> "服务器错误 ${t.code()}"
            is JsonParseException, is JSONException -> "数据解析错误"
            else -> "未知错误"
        }
        // An empty text shows no toast, so an error without a message leaves only the log entry.
        if (msg.isNotBlank()) ToastUtil.show(context, msg)
    }
}
