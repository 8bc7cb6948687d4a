/*
 * Draws each month cell of the picker grid, labelled from its position, so position 0 shows "01"
 * and 11 shows "12"; iconMonth is visible when upload is true.
 */
package com.zenvevel.log.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.view.entity.MonthE
import com.zenvevel.log.R

import java.util.Locale

class LogMonthCalendarAdapter : BaseAdapter<MonthE>(R.layout.item_month_upload_layout) {
    override fun convert(helper: BaseViewHolder, item: MonthE) {
        helper.setText(R.id.tvMonth, String.format(Locale.CHINA,"%02d",helper.adapterPosition + 1))
            .setGone(R.id.iconMonth,item.upload)
        // Both branches set text colour and background, so a recycled cell never keeps the
        // selected blue circle.
        if (item.selected)
            helper.setTextColor(R.id.tvMonth, mContext.resources.getColor(R.color.white))
                .setBackgroundRes(R.id.btnView, R.drawable.shape_circle_blue)
        else
            helper.setTextColor(R.id.tvMonth, mContext.resources.getColor(R.color.color_tv_main))
                .setBackgroundRes(R.id.btnView, android.R.color.transparent)
    }
}
