package com.zenvevel.common.widget.multiview

import android.widget.ImageView
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.RxUtils

/**
 * The picker for videos: each item shows the video's first frame as its cover.
 */
class DefaultVideoPickerCreator : DefaultPickerViewCreator() {

    override fun showCover(imageView: ImageView, item: Any) {
        // The frame is read off the main thread and set on it. An error is swallowed, which leaves
        // the image unchanged.
        RxUtils.getVideoInfo(PicSelUtil.getRealFilePath(imageView.context, item.toString()), false)
            .compose(RxUtils.io_main())
            .subscribe({ info -> info.bitmap?.let { imageView.setImageBitmap(it) } }, { })
    }
}
