/** Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler): hands stream errors to the app's ResponseErrorListener, written from the app's calls. */
package me.jessyan.rxerrorhandler.core;

import android.content.Context;
import android.util.Log;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/** One per app (AppComponent.rxErrorHandler()); the listener is the one given to GlobalConfigModule.Builder.responseErrorListener. */
public class RxErrorHandler {
    private final Context context;
    private final ResponseErrorListener listener;

    public RxErrorHandler(Context context, ResponseErrorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public ResponseErrorListener getResponseErrorListener() {
        return listener;
    }

    /** Passes the error to the listener (logged when there is none). */
    public void handleError(Throwable t) {
        if (t == null) t = new NullPointerException("null error");
        if (listener != null) listener.handleResponseError(context, t);
        else Log.w("RxErrorHandler", "Unhandled stream error", t);
    }
}
