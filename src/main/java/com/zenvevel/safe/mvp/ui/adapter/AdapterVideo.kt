package com.zenvevel.safe.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.MonitorE

/**
 * Camera rows of the video monitor: tapping the row plays the camera, tapping the pin moves it to
 * the top.
 */
class AdapterVideo : BaseAdapter<MonitorE>(R.layout.safe_item_video) {

    /**
     * The row content and the pin both report through the child click listener and are told apart
     * by view id.
     */
    override fun convert(helper: BaseViewHolder, item: MonitorE) {
        helper.setText(R.id.tvName, item.camera).setText(R.id.tvPosition, item.camera_pos)
                .addOnClickListener(R.id.itemContent, R.id.btnTop)
    }
}
