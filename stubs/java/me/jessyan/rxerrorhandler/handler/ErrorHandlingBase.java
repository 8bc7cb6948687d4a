/** Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler): base of ErrorHandleSubscriber that passes errors to the RxErrorHandler. */
package me.jessyan.rxerrorhandler.handler;

import android.util.Log;

import androidx.annotation.Nullable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Declares onError with a nullable parameter. ErrorHandleSubscriber's onError overrides both this and RxJava's
 * Observer.onError (@NonNull); with the two disagreeing, Kotlin sees a platform type, so the app may override it
 * as {@code onError(t: Throwable)} and as {@code onError(e: Throwable?)} (it does both).
 */
public abstract class ErrorHandlingBase {
    private final RxErrorHandler rxErrorHandler;

    protected ErrorHandlingBase(RxErrorHandler rxErrorHandler) {
        this.rxErrorHandler = rxErrorHandler;
    }

    /** Hands the error to the RxErrorHandler (logged when there is none). */
    public void onError(@Nullable Throwable t) {
        if (rxErrorHandler != null) rxErrorHandler.handleError(t);
        else Log.w("ErrorHandleSubscriber", "Stream error without RxErrorHandler", t);
    }
}
