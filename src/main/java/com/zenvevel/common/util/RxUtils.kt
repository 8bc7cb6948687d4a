/*
 * Supplies RxJava helpers for threading, retries and network results, and routines that turn local
 * file paths into multipart parts, upload them and reduce the returned file list to
 * comma-separated name strings. Uploads go through getFilePart to filter and wrap files,
 * uploadFile to send them via the app's Retrofit CommonApi service, and the getFileName overloads
 * to join or split the returned names into video and picture groups. The load transformers tie a
 * request's subscription to a presenter so it can be disposed with it, and can drive the view's
 * loading indicator. The video helpers do their work inside subscribe, so the caller's scheduler
 * decides the thread.
 */
package com.zenvevel.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.view.entity.FileE
import com.iceteck.compress.SiliCompressor
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.mvp.IModel
import com.jess.arms.utils.ArmsUtils
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class RxUtils {
    companion object {

        /**
         * Upstream work runs on the IO pool while items are delivered on the Android main thread,
         * so consumers can touch views.
         */
        fun <T> io_main(): ObservableTransformer<T, T> = ObservableTransformer<T, T> { upstream ->
            upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        fun <T> all_io(): ObservableTransformer<T, T> = ObservableTransformer<T, T> { upstream ->
            upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
        }

        /**
         * Values below 1, including 0 and negatives, are raised to 1, so the transformer always
         * allows at least one resubscription after an error before the error passes downstream.
         */
        fun <T> retry(count: Int = 1): ObservableTransformer<T, T> {
            var retryCount = count
            if (count < 1) retryCount = 1
            return ObservableTransformer<T, T> { upstream ->
                upstream.retry(retryCount.toLong())
            }
        }

        /**
         * The part is always named "uploadFile" and keeps the file's own name; unlike
         * getFileUploadParams, the file is not checked here.
         */
        fun getFileUploadParam(f: File): MultipartBody.Part {
            val requestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), f)
            return MultipartBody.Part.createFormData("uploadFile", f.name, requestBody)
        }

        fun getFileUploadParamWithPath(f: String): MultipartBody.Part {
            return getFileUploadParam(File(f))
        }

        /**
         * Missing paths and directories are dropped silently, so the result may be shorter than
         * the input or empty.
         */
        fun getFileUploadParams(files: List<File>): List<MultipartBody.Part> {
            return mutableListOf<MultipartBody.Part>().apply {
                files.forEach {
                    if (it.exists() && it.isFile) {
                        add(getFileUploadParam(it))
                    }
                }
            }
        }

        fun getFileUploadParamsWithPaths(paths: List<String>): List<MultipartBody.Part> {
            return getFileUploadParams(mutableListOf<File>().apply {
                paths.forEach {
                    add(File(it))
                }
            })
        }

        /**
         * The first subscribeOn puts the source on IO, while the later subscribeOn(mainThread)
         * makes the doOnSubscribe block run on the main thread, where showLoading may touch views.
         * Registering the disposable lets the presenter cancel the request. doFinally hides the
         * indicator on completion, error or disposal.
         */
        fun <T, M : IModel, V : BaseView, P : BasePresenter<M, V>> load(
            view: V,
            presenter: P,
            showLoading: Boolean = true
        )
                : ObservableTransformer<NetResponse<T>, T> =
            ObservableTransformer<NetResponse<T>, T> { upstream ->
                upstream.subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        presenter.addDispose(it)
                        if (showLoading) view.showLoading()
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { if (showLoading) view.hideLoading() }
                    .map(NetResponseFunc<T>())
            }

        /**
         * Same threading and presenter registration as the BaseView overload, without a loading
         * indicator.
         */
        fun <T, M : IModel, V : BaseListView, P : BasePresenter<M, V>> load(
            view: V,
            presenter: P
        ): ObservableTransformer<NetResponse<T>, T> =
            ObservableTransformer<NetResponse<T>, T> { upstream ->
                upstream.subscribeOn(Schedulers.io())
                    .doOnSubscribe { presenter.addDispose(it) }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(NetResponseFunc<T>())
            }

        /**
         * Returns null rather than an empty Observable when no file qualifies, so callers fall
         * back with ?: to a fixed string. The response passes through NetResponseFunc, then
         * NetListExtFunc, to become a List<FileE>.
         */
        @SuppressLint("CheckResult")
        private fun uploadFile(
            context: Context,
            files: List<String>
        ): Observable<List<FileE>>? {
            with(getFilePart(files)) {
                if (isEmpty()) return null
                return ArmsUtils.obtainAppComponentFromContext(context)
                    .repositoryManager()
                    .obtainRetrofitService(CommonApi::class.java)
                    .uploadFiles(this)
                    .map(NetResponseFunc())
                    .map(NetListExtFunc())
            }
        }

        // Only existing regular files below 100 MB are uploaded
        private fun getFilePart(filePaths: List<String>) =
            mutableListOf<MultipartBody.Part>().apply {
                filePaths.forEach { fPath ->
                    val file = File(fPath)
                    // The limit is 104,857,600 bytes; a file of exactly that size is skipped.
                    if (file.exists() && file.isFile && file.length() < 100 * 1024 * 1024) {
                        val requestBody =
                            RequestBody.create(MediaType.parse("multipart/form-data"), file)
                        val part =
                            MultipartBody.Part.createFormData("uploadFile", file.name, requestBody)
                        add(part)
                    }
                }
            }

        /**
         * Emits the given string once and completes; it serves as the fallback result of the
         * getFileName overloads.
         */
        fun getUrls(string: String): Observable<String> {
            return Observable.create {
                it.onNext(string)
                it.onComplete()
            }
        }

        fun getFileName(
            context: Context,
            filePath: List<String>?,
            pics: String?
        ): Observable<String> {
            if (filePath.isNullOrEmpty()) {
                return getUrls("")
            }
            if (pics.isNullOrBlank()) {
                // With no known names, every path is uploaded and the names of all returned
                // entries except the last are joined with commas; if no path qualifies, the result
                // is "".
                return uploadFile(context, filePath)
                    ?.map { f ->
                        if (f.isNullOrEmpty()) {
                            ""
                        } else {
                            f.dropLast(1)
                                .joinToString(",") { it.name }
                        }
                    } ?: getUrls("")
            }
            with(filePath) {
                // Leading remote paths are already uploaded; the rest still needs uploading
                val i = indexOfFirst { !it.startsWith("http") }
                // Every path is remote, so nothing is uploaded and the names come from
                // FileUtil.getFileName; the list is non-empty here, so deleting the final comma
                // always has a character to remove.
                if (i == -1) {
                    return getUrls(StringBuilder().apply {
                        filePath.forEach {
                            append(FileUtil.getFileName(it))
                            append(",")
                        }
                        deleteCharAt(length - 1)
                    }.toString())
                }
                with(subList(i, this.size)) {
                    val array = pics.split(",")
                    val url = filePath.subList(0, i).let {
                        val sb = StringBuilder()
                        it.forEach { s ->
                            array.forEach { p ->
                                if (s.endsWith(p)) {
                                    sb.append(p).append(",")
                                }
                            }
                        }
                        sb.toString()
                    }
                    // Only paths from index i onward are sent; remote paths after the first local
                    // one face the same existence check as local files.
                    return uploadFile(context, this)
                        ?.map { f ->
                            if (f.isNullOrEmpty()) {
                                ""
                            } else {
                                url + f.dropLast(1)
                                    .joinToString(",") { it.name }
                            }
                        } ?: getUrls(url)
                }
            }
        }

        /**
         * Returns [videos, pictures], each comma-joined. The type is tested on the text after the
         * first dot: "a.b.mp4" gives "b.mp4", and a name without a dot gives -1 + 1 = 0, so the
         * whole name is tested.
         */
        fun getFileName(names: String) = names.split(",").let {
            val pic = StringBuilder()
            val video = StringBuilder()
            it.forEach { fName ->
                val prix = fName.let { fName.indexOf(".") }.inc()
                val result = fName.substring(prix)
                if (FileUtil.getFileType(result) == "video/*") {
                    video.append(fName).append(",")
                } else {
                    // Blank names, such as those from a doubled comma, are kept out of the picture
                    // list.
                    if (fName.isNotBlank()) pic.append(fName).append(",")
                }
            }
            if (video.length > 1)
                video.deleteCharAt(video.length - 1)
            if (pic.length > 1)
                pic.deleteCharAt(pic.length - 1)
            arrayOf(video.toString(), pic.toString())
        }

        @SuppressLint("CheckResult")
        fun getFileName(context: Context, filePath: String): Observable<Pair<String, String>>? {
            // Returns null when the path is missing, not a regular file or too large; as in the
            // list overload, the last returned entry is ignored.
            return uploadFile(context, mutableListOf(filePath))?.map { files ->
                if (files.isNullOrEmpty()) {
                    "" to ""
                } else {
                    val video = StringBuilder()
                    val pic = StringBuilder()
                    files.dropLast(1).forEach {
                        // Video names each keep a trailing comma, while picture names are appended
                        // with no separator.
                        if (FileUtil.getFileTypeByName(it.name) == "video/*") video.append(it.name).append(",")
                        else pic.append(it.name)
                    }
                    video.toString() to pic.toString()
                }
            }
        }

        fun getVideoInfo(videoUrl: String, showHour: Boolean = true): Observable<VideoInfo> {
            return Observable.create<VideoInfo> {
                var bitmap: Bitmap? = null
                var duration: String? = null
                val mmr = MediaMetadataRetriever()
                try {
                    // Only names classified as video are opened; any other input emits
                    // VideoInfo(null, null).
                    if (FileUtil.getFileTypeByName(videoUrl) == "video/*") {
                        if (videoUrl.startsWith("http")) mmr.setDataSource(
                            videoUrl,
                            HashMap<String, String>()
                        )
                        else mmr.setDataSource(videoUrl)
                        bitmap = mmr.frameAtTime
                        duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        // Example: 3,725,000 ms gives hour 1, remainder 125,000, minute 2,
                        // remainder 5,000, sec 5, so "01:02:05", or "02:05" when showHour is
                        // false. Hours wrap at 24, and without showHour whole hours do not appear
                        // in the text.
                        var second = duration!!.toLong()
                        val hour = second / (1000 * 60 * 60) % 24
                        second %= (1000 * 60 * 60)
                        val minute = second / (1000 * 60)
                        second %= (1000 * 60)
                        val sec = second / 1000
                        duration = if (showHour)
                            "${String.format(Locale.CHINA, "%02d", hour)}:" +
                                    "${String.format(Locale.CHINA, "%02d", minute)}:" +
                                    String.format(Locale.CHINA, "%02d", sec)
                        else
                            "${String.format(Locale.CHINA, "%02d", minute)}:" +
                                    String.format(Locale.CHINA, "%02d", sec)
                    }
                } catch (e: Exception) {
                    it.onError(e)
                } finally {
                    // The retriever is released whether extraction succeeds or throws.
                    mmr.release()
                }
                it.onNext(VideoInfo(duration, bitmap))
                it.onComplete()
            }
        }

        data class VideoInfo(
            val duration: String?,
            val bitmap: Bitmap?
        )

        fun videoCompression(context: Context, videoList: List<FileE>): Observable<List<String>> {
            /**
             * URLs are read when the method is called, so a FileE with a null url throws here
             * instead of reaching onError.
             */
            val urls = videoList.mapTo(ArrayList(videoList.size)) { it.url!! }
            return Observable.create<List<String>> {
                mutableListOf<String>().apply {
                    for (path in urls) {
                        // Remote videos pass through uncompressed; local ones are resolved to a
                        // real path first and dropped when that is blank, so output order follows
                        // input minus dropped entries.
                        if (path.startsWith("http"))
                            add(path)
                        else {
                            val realPath = PicSelUtil.getRealFilePath(context, path)
                            if (!realPath.isNullOrBlank())
                                // Compression runs synchronously inside subscribe, so the caller
                                // picks the thread, for example with io_main or all_io; every
                                // output goes to the same videocompress folder.
                                add(
                                    SiliCompressor.with(context).compressVideo(
                                        realPath,
                                        getCompressVideoFile(context),
                                        640,
                                        360,
                                        900000
                                    )
                                )
                        }
                    }
                    it.onNext(this)
                    it.onComplete()
                }
            }
        }

        private fun getCompressVideoFile(context: Context): String {
            // mkdir creates only this last folder, and its result is not checked.
            val file = File(context.getExternalFilesDir(null), "videocompress")
            if (!file.exists()) file.mkdir()
            return file.absolutePath
        }
    }
}
