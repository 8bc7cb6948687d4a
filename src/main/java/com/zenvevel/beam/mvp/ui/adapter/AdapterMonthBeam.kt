/*
 * Draws one month cell per item: a blue circle and white text for the selected cell, and the icon
 * shown when upload is true.
 */
package com.zenvevel.beam.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.beam.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.view.entity.MonthE

import java.util.Locale

class AdapterMonthBeam : BaseAdapter<MonthE>(R.layout.item_month_upload_layout) {
    override fun convert(helper: BaseViewHolder, item: MonthE) {
        // The label comes from the position, so the list must start at January: position 0 shows
        // "01".
        helper.setText(R.id.tvMonth, String.format(Locale.CHINA, "%02d", helper.adapterPosition + 1))
                .setGone(R.id.iconMonth, item.upload)
        if (item.selected) helper
                .setTextColor(R.id.tvMonth, mContext.resources.getColor(R.color.white))
                .setBackgroundRes(R.id.btnView, R.drawable.shape_circle_blue)
        else helper
                .setTextColor(R.id.tvMonth, mContext.resources.getColor(R.color.color_tv_main))
                .setBackgroundRes(R.id.btnView, android.R.color.transparent)
    }
}
