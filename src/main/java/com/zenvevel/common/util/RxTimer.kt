package com.zenvevel.common.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Runs a callback on the main thread once, after a delay; cancel() stops a pending one.
 */
class RxTimer {
    private var disposable: Disposable? = null

    fun timer(milliseconds: Long, next: IRxNext) {
        cancel()
        disposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { next.doNext(it) }
    }

    fun cancel() {
        disposable?.dispose()
        disposable = null
    }

    fun interface IRxNext {
        fun doNext(number: Long)
    }
}
