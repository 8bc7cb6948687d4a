package com.zenvevel.bim.mvp.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.bim.R
import com.zenvevel.bim.entity.VideoE
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.addPrefixAndSuffix

class AdapterEle : BaseAdapter<VideoE>(R.layout.bim_item_ele) {
    override fun convert(helper: BaseViewHolder, item: VideoE) {
        // The organ name is wrapped with the prefix "电子沙盘".
        helper.setText(R.id.tvName, item.organ.addPrefixAndSuffix("电子沙盘", "", ""))
        val list = item.video_list
        if (list != null && list.isNotEmpty()) {
            val view = helper.getView<ImageView>(R.id.cover)
            val context = helper.itemView.context
            // Only the first video supplies the cover; errors are swallowed, so the cover stays as
            // laid out.
            RxUtils.getVideoInfo(PicSelUtil.getRealFilePath(context, list[0].url.orEmpty()), false)
                    .compose(RxUtils.io_main())
                    .subscribe({
                        // The bitmap is set from an async callback; a recycled holder can show a
                        // cover meant for an earlier item.
                        if (it.bitmap != null) view.setImageBitmap(it.bitmap)
                    }, { })
        }
    }
}
