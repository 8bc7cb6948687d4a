/*
 * Downloads a URL into a local file through a Retrofit service taken from the app component, and
 * reports start, progress, failure and completion through an optional DownListener. A shared list
 * of URLs that are downloading stops the same URL from being started twice. A URL is added before
 * the request and removed in the subscriber's onComplete or onError. The response body is copied
 * in 4096-byte chunks inside a Flowable that emits progress records. These pass through distinct()
 * and RxUtils.io_main() and then reach an ErrorHandleSubscriber. If FileUtil.hasFile already
 * reports the target file, completion is reported at once and no request is made.
 */
package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.base.CommonApi
import com.jess.arms.utils.ArmsUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import okhttp3.ResponseBody

/**
 * 文件下载工具类
 */

class FileDownUtil {
    interface DownListener {
        fun downStartPre()

        /**
         * 百分比
         */
        fun downProgress(progress: Float, curSize: Long, allSize: Long)

        /**
         * 下载异常
         */
        fun downError()

        /**
         * 下载成功
         */
        fun downComplete(file: File)
    }

    companion object {
        /**
         * Shared by every startTask call; a URL stays here from addTask until the subscriber's
         * onComplete or onError removes it.
         */
        private val task = arrayListOf<String>()

        private fun addTask(url: String) {
            // Blank URLs and duplicates are skipped, so each URL appears at most once.
            if (url.isNotBlank() && !task.contains(url))
                task.add(url)
        }

        internal fun removeTask(url: String) {
            task.remove(url)
        }

        private fun hasTask(url: String): Boolean = task.contains(url)

        private fun createService(context: Context, url: String): Flowable<ResponseBody> {
            val repository = ArmsUtils.obtainAppComponentFromContext(context).repositoryManager()
            return repository.obtainRetrofitService(CommonApi::class.java).downFile(url)
        }

        private fun getErrorHandler(context: Context) = ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()

        /**
         * Null is ignored, and checked exceptions from close are swallowed, but RuntimeExceptions
         * are rethrown to the caller.
         */
        internal fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (ioe: RuntimeException) {
                throw ioe
            } catch (ignored: Exception) {
            }
        }

        /**
         *
         * @param context Context
         * @param url String
         * @param callback DownListener? 下载回调
         */
        fun startTask(context: Context, url: String, callback: DownListener? = null) {
            if (url.isBlank())
                return
            // A second call for a URL that is still downloading returns without calling any
            // callback.
            if (hasTask(url))
                return
            val fs = FileUtil.getFileFromUrl(context, url)
            // An existing file counts as a finished download, and downComplete runs synchronously
            // on the caller's thread.
            if (FileUtil.hasFile(fs)) {
                callback?.downComplete(fs)
                return
            }
            // The URL is registered before downStartPre runs, so a call for the same URL made from
            // that callback is rejected by hasTask.
            addTask(url)
            callback?.downStartPre()
            FileUtil.createFile(fs)
            createService(context, url)
                    .flatMap { body ->
                        // 写入文件并逐段发出下载进度
                        Flowable.create<DownEntity>({ emitter ->
                            var input: InputStream? = null
                            var output: OutputStream? = null
                            try {
                                // OkHttp reports -1 when the length is unknown, and progress then
                                // stays 0f. If reads return 4096, 4096 and 1808 bytes of a
                                // 10000-byte body, progress goes 40.96, 81.92, 100.
                                val allSize = body.contentLength()
                                input = body.byteStream()
                                output = FileOutputStream(fs)
                                val buffer = ByteArray(4096)
                                var curSize = 0L
                                var len: Int
                                while (input.read(buffer).also { len = it } != -1) {
                                    output.write(buffer, 0, len)
                                    curSize += len
                                    emitter.onNext(DownEntity(allSize, curSize,
                                            if (allSize > 0) curSize * 100f / allSize else 0f))
                                }
                                output.flush()
                                // Completion is signalled only after all bytes are written and
                                // flushed.
                                emitter.onComplete()
                            } catch (e: Exception) {
                                // The failure goes to the subscriber's onError, which deletes the
                                // partial file.
                                emitter.onError(e)
                            } finally {
                                // Both streams are closed on success and on failure.
                                closeQuietly(input)
                                closeQuietly(output)
                            }
                        }, BackpressureStrategy.LATEST)
                    }
                    .toObservable().distinct()
                    .compose(RxUtils.io_main())
                    .subscribe(object : ErrorHandleSubscriber<DownEntity>(getErrorHandler(context)) {
                        override fun onNext(t: DownEntity) {
                            callback?.downProgress(t.progress, t.curSize, t.allSize)
                        }

                        // The task is removed before downComplete, so the callback may start the
                        // same URL again.
                        override fun onComplete() {
                            removeTask(url)
                            callback?.downComplete(fs)
                        }

                        override fun onError(t: Throwable) {
                            // super.onError hands the error to the app's rxErrorHandler. Deleting
                            // the partial file keeps a later startTask from treating it as
                            // complete.
                            super.onError(t)
                            removeTask(url)
                            fs.delete()
                            callback?.downError()
                        }
                    })
        }
    }


    /**
     * Equal records compare equal as a data class, so distinct() drops repeated progress values.
     */
    private data class DownEntity(
            val allSize: Long,
            val curSize: Long,
            val progress: Float
    )
}
