package com.zenvevel.safe.mvp.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.CaptureE

/**
 * Smart capture rows: the picture (tap to preview), what was caught and when, and the status
 * (tap for the fine): status 1 is fined, anything else is still to be handled.
 */
class AdapterCapture : BaseAdapter<CaptureE>(R.layout.safe_item_capture) {

    override fun convert(helper: BaseViewHolder, item: CaptureE) {
        // The picture is loaded on every bind, so a reused row never keeps an older capture's
        // image.
        GlideUtil.display(mContext, item.url, helper.getView(R.id.imageView))
        // Taps on the picture and on the status go to the adapter's child click listener. The list
        // tells them apart by view id.
        helper.setText(R.id.tvContent, item.smart_capture_content).setText(R.id.tvTime, item.smart_capture_time)
                .addOnClickListener(R.id.imageView, R.id.tvStatus)
        // Text, colour and background are set in both branches, so a reused row keeps no old style.
        if (item.smart_capture_status == 1) {
            helper.setText(R.id.tvStatus, R.string.safe_status_fined)
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.safe_color_green))
                    .setBackgroundRes(R.id.tvStatus, R.drawable.shape_green_bg)
        } else {
            helper.setText(R.id.tvStatus, R.string.safe_status_to_handle)
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.safe_color_yellow))
                    .setBackgroundRes(R.id.tvStatus, R.drawable.shape_yellow_bg)
        }
    }
}
