/** Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler): the app's global handler of request errors, written from the app's implementation. */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
