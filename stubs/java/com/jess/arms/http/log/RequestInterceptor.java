/** Stand-in for MVPArms (com.jess.arms): the OkHttp interceptor running the GlobalHttpHandler and request logging, written from the app's calls. */
package com.jess.arms.http.log;

import android.util.Log;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Application interceptor: hands the request to {@link GlobalHttpHandler#onHttpRequestBefore}, sends it,
 * then hands the response and its body text to {@link GlobalHttpHandler#onHttpResultResponse}. The body is
 * peeked (buffered, not consumed) and only when its media type is text-like; a body the caller streams
 * (a file) is passed as null. Requests and responses are logged to logcat (tag "RequestInterceptor")
 * as far as {@link Level} says.
 */
public class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";

    public enum Level {
        /** No logging. */
        NONE,
        /** Request line and body only. */
        REQUEST,
        /** Response line and body only. */
        RESPONSE,
        /** Both. */
        ALL
    }

    private final Level level;
    private final GlobalHttpHandler handler;

    public RequestInterceptor(Level level, GlobalHttpHandler handler) {
        this.level = level == null ? Level.ALL : level;
        this.handler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (handler != null) {
            Request changed = handler.onHttpRequestBefore(chain, request);
            if (changed != null) request = changed;
        }
        if (level == Level.REQUEST || level == Level.ALL) {
            String body = "";
            if (request.body() != null && isText(request.body().contentType())) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                body = buffer.readString(charsetOf(request.body().contentType()));
            }
            Log.d(TAG, "--> " + request.method() + " " + request.url() + " " + body);
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The body text is not decoded from a Content-Encoding such as gzip, unlike MVPArms, which
        // unzips gzip and zlib bodies before handing them on.
        String text = peekBody(response);
        if (level == Level.RESPONSE || level == Level.ALL) {
            Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + " ("
                    + (System.nanoTime() - start) / 1_000_000 + " ms) " + (text == null ? "" : text));
        }
        if (handler != null) {
            Response changed = handler.onHttpResultResponse(text, chain, response);
            if (changed != null) response = changed;
        }
        return response;
    }

    private static String peekBody(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null || !isText(body.contentType())) return null;
        BufferedSource source = body.source();
        source.request(Long.MAX_VALUE);
        return source.getBuffer().clone().readString(charsetOf(body.contentType()));
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String t = (type.type() + "/" + type.subtype()).toLowerCase();
        return t.startsWith("text/") || t.contains("json") || t.contains("xml") || t.contains("html")
                || t.contains("x-www-form-urlencoded");
    }

    private static Charset charsetOf(MediaType type) {
        Charset charset = type == null ? null : type.charset(null);
        return charset == null ? StandardCharsets.UTF_8 : charset;
    }
}
