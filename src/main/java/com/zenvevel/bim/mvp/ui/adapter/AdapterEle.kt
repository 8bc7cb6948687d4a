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
        val view = helper.getView<ImageView>(R.id.cover)
        view.setImageDrawable(null)
        view.setTag(R.id.cover, item)
        if (list != null && list.isNotEmpty()) {
            val context = helper.itemView.context
            // Only the first video supplies the cover; errors are swallowed, so the cover stays
            // empty.
            RxUtils.getVideoInfo(PicSelUtil.getRealFilePath(context, list[0].url.orEmpty()), false)
                    .compose(RxUtils.io_main())
                    .subscribe({
                        // The bitmap is set from an async callback; it is only applied while the
                        // holder still shows this item.
                        if (it.bitmap != null && view.getTag(R.id.cover) === item) view.setImageBitmap(it.bitmap)
                    }, { })
        }
    }
}
