/*
 * Three permission callbacks, each holding the settings for one PictureSelector request together
 * with the request code its result returns under. Once the permission is granted,
 * SelPictureCallback opens the image gallery, TakePhotoCallback opens the photo camera and
 * TakeVideoCallback opens the video camera. The only state they share is the denial tip, which
 * every onFail shows. A caller builds one around a selector and hands it over as a
 * PermissionUtil.PermissionCallBack, so none of them opens anything until onGranted is called.
 */
package com.zenvevel.common.util

import android.content.Context
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.zenvevel.common.R
import com.zenvevel.common.config.GlideEngine
import com.zenvevel.common.util.permission.PermissionUtil

// What PicSelUtil does once the permission it asked for is granted: open the gallery, the photo
// camera or the video camera, with the result coming back to the caller's onActivityResult.

private const val NO_PERMISSION_TIP = "没有获取权限，如需继续访问请在设置界面打开相应权限"

/**
 * max and min bound how many images may be picked, and lineCount sets how many thumbnails each
 * gallery row holds.
 */
class SelPictureCallback(
    private val selector: PictureSelector,
    private val max: Int,
    private val min: Int,
    private val lineCount: Int,
    private val cameraEnable: Boolean,
    private val context: Context?,
    private val isOriginalImageControl: Boolean,
    private val enableCrop: Boolean,
    private val ratioX: Int,
    private val ratioY: Int,
    private val showCropTool: Boolean,
    private val isCircleCrop: Boolean,
    private val resultCode: Int
) : PermissionUtil.PermissionCallBack {

    override fun onGranted() {
        // The selection mode follows max, so max 1 gives single pick and max 9 gives multiple
        // pick. The crop tool is hidden whenever showCropTool is false, and every pick is
        // compressed.
        selector.openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine())
            .maxSelectNum(max)
            .minSelectNum(min)
            .imageSpanCount(lineCount)
            .selectionMode(if (max > 1) PictureConfig.MULTIPLE else PictureConfig.SINGLE)
            .isCamera(cameraEnable)
            .isOriginalImageControl(isOriginalImageControl)
            .isEnableCrop(enableCrop)
            .withAspectRatio(ratioX, ratioY)
            .hideBottomControls(!showCropTool)
            .circleDimmedLayer(isCircleCrop)
            .isCompress(true)
            .forResult(resultCode)
    }

    /**
     * context may be null and is passed to ToastUtil as it is.
     */
    override fun onFail() {
        ToastUtil.show(context, NO_PERMISSION_TIP)
    }
}

/**
 * Holds the gallery's crop settings but no count limits, since the camera returns a single photo.
 */
class TakePhotoCallback(
    private val selector: PictureSelector,
    private val enableCrop: Boolean,
    private val ratioX: Int,
    private val ratioY: Int,
    private val showCropTool: Boolean,
    private val isCircleCrop: Boolean,
    private val resultCode: Int,
    private val context: Context?
) : PermissionUtil.PermissionCallBack {

    override fun onGranted() {
        // Same crop, aspect-ratio and compression settings as the gallery, but the camera opens
        // straight away.
        selector.openCamera(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine())
            .isEnableCrop(enableCrop)
            .withAspectRatio(ratioX, ratioY)
            .hideBottomControls(!showCropTool)
            .circleDimmedLayer(isCircleCrop)
            .isCompress(true)
            .forResult(resultCode)
    }

    override fun onFail() {
        ToastUtil.show(context, NO_PERMISSION_TIP)
    }
}

/**
 * maxSec caps the recording length in seconds.
 */
class TakeVideoCallback(
    private val selector: PictureSelector,
    private val maxSec: Int,
    private val resultCode: Int,
    private val context: Context?
) : PermissionUtil.PermissionCallBack {

    override fun onGranted() {
        // No crop or compression is set for video, only the recording limit.
        selector.openCamera(PictureMimeType.ofVideo())
            .loadImageEngine(GlideEngine())
            .recordVideoSecond(maxSec)
            .forResult(resultCode)
    }

    override fun onFail() {
        ToastUtil.show(context, NO_PERMISSION_TIP)
    }
}
