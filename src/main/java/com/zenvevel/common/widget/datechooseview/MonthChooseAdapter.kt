/*
 * Binds one DateBean per month cell, with the same check-driven background and text colours as the
 * day cells, and the year and month written with 年 and 月 suffixes.
 */
package com.zenvevel.common.widget.datechooseview

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R

/**
 * Months as year over month; the chosen month is drawn in the theme colour.
 */
class MonthChooseAdapter : ChooseAdapter(R.layout.datechooseview_item_month) {

    override fun convert(helper: BaseViewHolder, item: DateBean) {
        val context = helper.itemView.context
        // Both colours are set on every bind, because recycled holders keep earlier colours.
        val textColor = ContextCompat.getColor(context, if (item.check) R.color.white else R.color.color_tv_main)
        helper.itemView.setBackgroundColor(ContextCompat.getColor(context, if (item.check) R.color.color_theme else R.color.white))
        // Nothing is padded, so month 3 shows as 3月, not 03月.
        helper.setText(R.id.tvYear, "${item.year}年")
            .setText(R.id.tvMonth, "${item.month}月")
            .setTextColor(R.id.tvYear, textColor)
            .setTextColor(R.id.tvMonth, textColor)
    }
}
