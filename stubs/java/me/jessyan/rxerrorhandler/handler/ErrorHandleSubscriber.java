/** Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler): an Observer whose errors go to the global handler, written from the app's calls. */
package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Subclasses implement onNext; onError hands the error to {@link RxErrorHandler#handleError} (subclasses call super.onError). */
public abstract class ErrorHandleSubscriber<T> extends ErrorHandlingBase implements Observer<T> {
    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
    }
}
