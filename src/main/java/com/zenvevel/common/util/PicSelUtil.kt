/*
 * Wraps the PictureSelector library to pick images and videos, capture photos and videos, show
 * previews, and turn the returned Intent into file paths. Each public launch method builds a
 * selector for its Activity or Fragment and forwards to a private twin that takes both as
 * nullable. That twin resolves a Context, wraps the selector call in a permission callback and
 * asks PermissionUtil for storage or camera access, so the picker opens only from that callback.
 * The picked media come back later in the host's onActivityResult, where a parseIntent overload
 * checks the codes and extracts paths. getRealFilePath separately maps content URIs to filesystem
 * paths through MediaStore.
 */
package com.zenvevel.common.util

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenvevel.common.R
import com.zenvevel.common.config.GlideEngine
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.mvp.ui.activity.PicturePreviewActivity
import com.jess.arms.integration.AppManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

class PicSelUtil {

    /**
     * Request codes are passed to forResult and compared against requestCode in parseIntent, so
     * launch and parse must use the same value.
     */
    companion object {
        /**
         * Default request code for picture picking and photo capture, and one of the two codes
         * accepted by the three-argument parseIntent.
         */
        const val RESULT_PICTURE_CODE = 2013
        /**
         * Default request code for video picking and recording, also accepted by the
         * three-argument parseIntent.
         */
        const val RESULT_VIDEO_CODE = 3013

        /**
         * Unlike the other two codes, this one matches no parseIntent overload unless it is passed
         * explicitly as customerRequestCode.
         */
        const val RESULT_PICTURE_PRINTER_CODE = 1013

        /**
         * Activity entry point for multi-image picking. Its default crop ratio is 0:0, while the
         * Fragment overload defaults to 1:1, so the same call can crop differently depending on
         * the host.
         */
        fun selPicture(
            aty: Activity, max: Int = 9, min: Int = 1, lineCount: Int = 4,
            cameraEnable: Boolean = true, enableCrop: Boolean = false,
            aspect_ratio_x: Int = 0, aspect_ratio_y: Int = 0,
            showCropTool: Boolean = false, isCircleCrop: Boolean = false,
            isOriginalImageControl: Boolean = false,
            resultCode: Int = RESULT_PICTURE_CODE
        ) {
            val selector = PictureSelector.create(aty)
            selPicture(
                aty,
                null,
                selector,
                max,
                min,
                lineCount,
                cameraEnable,
                enableCrop,
                aspect_ratio_x,
                aspect_ratio_y,
                showCropTool,
                isCircleCrop,
                isOriginalImageControl,
                resultCode
            )
        }

        fun selPicture(
            fragment: Fragment, max: Int = 9, min: Int = 1, lineCount: Int = 4,
            cameraEnable: Boolean = true, enableCrop: Boolean = false,
            aspect_ratio_x: Int = 1, aspect_ratio_y: Int = 1,
            showCropTool: Boolean = false, isCircleCrop: Boolean = false,
            isOriginalImageControl: Boolean = false,
            resultCode: Int = RESULT_PICTURE_CODE
        ) {
            val selector = PictureSelector.create(fragment)
            selPicture(
                null,
                fragment,
                selector,
                max,
                min,
                lineCount,
                cameraEnable,
                enableCrop,
                aspect_ratio_x,
                aspect_ratio_y,
                showCropTool,
                isCircleCrop,
                isOriginalImageControl,
                resultCode
            )
        }

        /**
         * Shared body for both hosts: exactly one of aty or frg is expected to be non-null, and
         * the selector must already be created from that host.
         */
        private fun selPicture(
            aty: Activity? = null, frg: Fragment? = null, selector: PictureSelector,
            max: Int = 9, min: Int = 1, lineCount: Int = 4,
            cameraEnable: Boolean = true, enableCrop: Boolean = false,
            aspect_ratio_x: Int = 1, aspect_ratio_y: Int = 1,
            showCropTool: Boolean = false, isCircleCrop: Boolean = false,
            isOriginalImageControl: Boolean = false,
            resultCode: Int = RESULT_PICTURE_CODE
        ) {
            // With no host there is nothing to request permission from, so the call silently does
            // nothing.
            if (aty == null && frg == null) return
            // The Fragment is tried first, and requireContext throws IllegalStateException if it
            // is not attached. Otherwise the Activity's base context is used, and it ends up in
            // the callback for messages.
            val context = frg?.requireContext() ?: aty?.baseContext
            // All picker options are captured in the callback, so the selector is configured and
            // opened only after storage access is granted.
            val callback = SelPictureCallback(
                selector, max, min, lineCount, cameraEnable,
                context,
                isOriginalImageControl, enableCrop, aspect_ratio_x,
                aspect_ratio_y, showCropTool, isCircleCrop, resultCode
            )
            // If the Activity is not a FragmentActivity, the cast throws ClassCastException before
            // any permission request is made.
            when {
                aty != null -> PermissionUtil.requestStorage(aty as FragmentActivity, callback)
                frg != null -> PermissionUtil.requestStorage(frg, callback)
                else -> {
                }
            }
        }

        fun selVideo(aty: Activity, minSec: Int = 10, maxSec: Int = 600, resultCode: Int = RESULT_VIDEO_CODE) {
            val selector = PictureSelector.create(aty)
            selVideo(aty, null, selector, minSec, maxSec, resultCode)
        }

        fun selVideo(fragment: Fragment, minSec: Int = 10, maxSec: Int = 600, resultCode: Int = RESULT_VIDEO_CODE) {
            val selector = PictureSelector.create(fragment)
            selVideo(null, fragment, selector, minSec, maxSec, resultCode)
        }

        /**
         * Same flow as picture picking, but the permission callback is built inline here rather
         * than as a named class.
         */
        private fun selVideo(
            aty: Activity? = null, frg: Fragment? = null, selector: PictureSelector,
            minSec: Int = 10, maxSec: Int = 600, resultCode: Int = RESULT_VIDEO_CODE
        ) {
            if (aty == null && frg == null) return
            val context = frg?.requireContext() ?: aty?.baseContext
            val callback = object : PermissionUtil.PermissionCallBack {
                override fun onGranted() {
                    // Opens the gallery restricted to videos. minSec and maxSec filter the listed
                    // videos by duration; for example, with the defaults 10 and 600, a 5-second
                    // clip is not shown.
                    selector.openGallery(PictureMimeType.ofVideo())//全部.ofAll() 照片.ofImage() 视频.ofVideo() 音频.ofAudio()
                        .previewVideo(true)// 是否可预览视频
                        .loadImageEngine(GlideEngine())
                        .isPageStrategy(true, true)//分页模式 是否分页
                        .videoMinSecond(minSec)//显示至少多少s的视频
                        .recordVideoSecond(0)//视频录制秒数
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//竖屏
                        .videoMaxSecond(maxSec)//显示多少s以内的视频
                        .forResult(resultCode)
                }

                // Runs when storage access is denied, so no picker is opened and the caller
                // receives no activity result.
                override fun onFail() {
                    ToastUtil.show(context, "没有获取权限，如需继续访问请在设置界面打开相应权限")
                }
            }
            when {
                aty != null -> PermissionUtil.requestStorage(aty as FragmentActivity, callback)
                frg != null -> PermissionUtil.requestStorage(frg, callback)
                else -> {
                }
            }
        }

        /**
         * Activity entry point for capturing a single photo. It requests camera permission rather
         * than storage permission.
         */
        fun takePhoto(
            aty: Activity, enableCrop: Boolean = false,
            aspect_ratio_x: Int = 1, aspect_ratio_y: Int = 1,
            showCropTool: Boolean = false, isCircleCrop: Boolean = false,
            resultCode: Int = RESULT_PICTURE_CODE
        ) {
            val selector = PictureSelector.create(aty)
            takePhoto(
                aty,
                null,
                selector,
                enableCrop,
                aspect_ratio_x,
                aspect_ratio_y,
                showCropTool,
                isCircleCrop,
                resultCode
            )
        }

        fun takePhoto(
            fragment: Fragment, enableCrop: Boolean = false,
            aspect_ratio_x: Int = 1, aspect_ratio_y: Int = 1,
            showCropTool: Boolean = false, isCircleCrop: Boolean = false,
            resultCode: Int = RESULT_PICTURE_CODE
        ) {
            val selector = PictureSelector.create(fragment)
            takePhoto(
                null,
                fragment,
                selector,
                enableCrop,
                aspect_ratio_x,
                aspect_ratio_y,
                showCropTool,
                isCircleCrop,
                resultCode
            )
        }

        /**
         * Shared body for photo capture. Crop options and the request code are handed to
         * TakePhotoCallback, which runs once camera access is granted.
         */
        private fun takePhoto(
            aty: Activity? = null, frg: Fragment? = null, selector: PictureSelector,
            enableCrop: Boolean = false,
            aspect_ratio_x: Int = 1, aspect_ratio_y: Int = 1,
            showCropTool: Boolean = false, isCircleCrop: Boolean = false,
            resultCode: Int = RESULT_PICTURE_CODE
        ) {
            if (aty == null && frg == null) return
            val context = frg?.requireContext() ?: aty?.baseContext
            val callback = TakePhotoCallback(
                selector, enableCrop, aspect_ratio_x, aspect_ratio_y,
                showCropTool, isCircleCrop, resultCode, context
            )
            when {
                // The same FragmentActivity cast rule applies here as for picking.
                aty != null -> PermissionUtil.requestCamera(aty as FragmentActivity, callback)
                frg != null -> PermissionUtil.requestCamera(frg, callback)
                else -> {
                }
            }
        }

        fun takeVideo(aty: Activity, maxSec: Int = 600, resultCode: Int = RESULT_VIDEO_CODE) {
            val selector = PictureSelector.create(aty)
            takeVideo(aty, null, selector, maxSec, resultCode)
        }

        fun takeVideo(fragment: Fragment, maxSec: Int = 600, resultCode: Int = RESULT_VIDEO_CODE) {
            val selector = PictureSelector.create(fragment)
            takeVideo(null, fragment, selector, maxSec, resultCode)
        }

        /**
         * Shared body for video recording. Only a maximum duration is configurable, with no
         * minimum.
         */
        private fun takeVideo(
            aty: Activity? = null, frg: Fragment? = null, selector: PictureSelector,
            maxSec: Int = 600, resultCode: Int = RESULT_VIDEO_CODE
        ) {
            if (aty == null && frg == null) return
            val context = frg?.requireContext() ?: aty?.baseContext
            // maxSec is the recording limit the camera is opened with.
            val callback = TakeVideoCallback(selector, maxSec, resultCode, context)
            when {
                aty != null -> PermissionUtil.requestCamera(aty as FragmentActivity, callback)
                frg != null -> PermissionUtil.requestCamera(frg, callback)
                else -> {
                }
            }
        }

        /**
         * The preview Intent is built from the activity AppManager reports as current, not from
         * context, and it is started through context. If no activity is tracked, the !! throws
         * NullPointerException. index is the starting item, so index 2 with five paths opens on
         * the third.
         */
        fun previewPic(context: Context, index: Int, data: ArrayList<String>) {
            context.startActivity(
                PicturePreviewActivity.newIntent(
                    AppManager.getAppManager().currentActivity!!,
                    data,
                    index
                )
            )
        }

        /**
         * Single-image shortcut that opens a one-element list at position 0.
         */
        fun previewPic(context: Context, data: String) {
            previewPic(context, 0, arrayListOf(data))
        }

        /**
         * Plays an existing video path in the library's own player with the default picture style.
         * No permission is requested first.
         */
        fun previewVideo(context: Activity, path: String) {
            PictureSelector.create(context)
                .themeStyle(R.style.picture_default_style)
                .externalPictureVideo(path)
        }

        fun previewVideo(context: Fragment, path: String) {
            PictureSelector.create(context)
                .themeStyle(R.style.picture_default_style)
                .externalPictureVideo(path)
        }

        /**
         * Use this overload by passing all four arguments when a custom request code was used. A
         * three-argument call resolves to the overload below, because Kotlin prefers the candidate
         * that needs no default values.
         */
        fun parseIntent(
            requestCode: Int, resultCode: Int, data: Intent?,
            customerRequestCode: Int = RESULT_PICTURE_CODE
        ): List<String>? =
            if (data != null && resultCode == Activity.RESULT_OK && requestCode == customerRequestCode) {
                // An accepted result with nothing selected yields an empty list, not null, so
                // callers can tell "cancelled or not ours" from "nothing picked".
                val files = mutableListOf<String>()
                val selectList = PictureSelector.obtainMultipleResult(data)
                for (media in selectList) {
                    // When the library compressed an item, its compressed copy's path is returned
                    // instead of the original path.
                    if (media.isCompressed) {
                        files.add(media.compressPath)
                    } else {
                        files.add(media.path)
                    }
                }
                files
            } else null

        /**
         * Accepts either default code. For example, requestCode 3013 with RESULT_OK returns paths,
         * while 1013 returns null even with valid data.
         */
        fun parseIntent(requestCode: Int, resultCode: Int, data: Intent?): List<String>? =
            if (data != null && resultCode == Activity.RESULT_OK && (requestCode == RESULT_PICTURE_CODE || requestCode == RESULT_VIDEO_CODE)) {
                val files = mutableListOf<String>()
                val selectList = PictureSelector.obtainMultipleResult(data)
                for (media in selectList) {
                    if (media.isCompressed) {
                        files.add(media.compressPath)
                    } else {
                        files.add(media.path)
                    }
                }
                files
            } else null

        /**
         * Skips the request-code check entirely, so any OK result carrying data is parsed as a
         * PictureSelector result.
         */
        fun parseIntent(resultCode: Int, data: Intent?): List<String>? =
            if (data != null && resultCode == Activity.RESULT_OK) {
                val files = mutableListOf<String>()
                val selectList = PictureSelector.obtainMultipleResult(data)
                for (media in selectList) {
                    if (media.isCompressed) {
                        files.add(media.compressPath)
                    } else {
                        files.add(media.path)
                    }
                }
                files
            } else null

        /**
         * Returns a filesystem path for a content URI string, and returns the input unchanged
         * whenever no better path can be found.
         */
        fun getRealFilePath(context: Context, path: String): String {
            // Strings that do not start with "content:" are treated as paths already and are
            // returned without parsing.
            if (!path.startsWith("content:")) return path
            val uri = Uri.parse(path)
            val realPath: String?
            when (uri.scheme) {
                null -> realPath = uri.path
                ContentResolver.SCHEME_FILE -> realPath = uri.path
                ContentResolver.SCHEME_CONTENT -> {
                    // Asks the resolver only for the MediaStore DATA column of this URI. The
                    // resolver may return null, for example for an unknown provider.
                    val cursor = context.contentResolver.query(
                        uri,
                        arrayOf(MediaStore.Images.ImageColumns.DATA),
                        null, null, null
                    )
                    if (cursor != null) {
                        // If the cursor has no rows, index stays -1 and the original string is
                        // used as the result.
                        val index = if (cursor.moveToFirst()) cursor.getColumnIndex(
                            MediaStore.Images.ImageColumns.DATA
                        ) else -1
                        // getString can return null for an empty DATA value, which the elvis
                        // operator below turns back into the input path.
                        realPath = if (index > -1) cursor.getString(index) else path
                        // The cursor is closed before returning on this path. If getColumnIndex or
                        // getString throws, it is not closed.
                        cursor.close()
                        return realPath ?: path
                    }
                    // A null cursor means the query gave nothing usable, so the content string
                    // itself is returned.
                    realPath = path
                }
                else -> realPath = path
            }

            return realPath ?: path
        }
    }
}
