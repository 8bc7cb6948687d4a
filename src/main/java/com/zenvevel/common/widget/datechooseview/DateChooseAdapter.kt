/*
 * Binds one DateBean per day cell: the check flag picks both the background and the text colour,
 * week labels come from a string array, and month and day are zero-padded.
 */
package com.zenvevel.common.widget.datechooseview

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import java.util.Locale

/**
 * Days as weekday over "MM-dd"; the chosen day is drawn in the theme colour.
 */
class DateChooseAdapter : ChooseAdapter(R.layout.datechooseview_item_day) {

    override fun convert(helper: BaseViewHolder, item: DateBean) {
        val context = helper.itemView.context
        // Both colours are set on every bind, checked or not, because recycled holders keep the
        // last colours they were given.
        val textColor = ContextCompat.getColor(context, if (item.check) R.color.white else R.color.color_tv_main)
        helper.itemView.setBackgroundColor(ContextCompat.getColor(context, if (item.check) R.color.color_theme else R.color.white))
        // week is read as 1-based, so week 1 takes array entry 0; week 0 gives index -1, which
        // shows an empty label instead of throwing. With a fixed locale, month 3 day 7 always
        // reads 03-07.
        helper.setText(R.id.tvWeek, context.resources.getStringArray(R.array.date_choose_week).getOrElse(item.week - 1) { "" })
            .setText(R.id.tvDate, String.format(Locale.CHINA, "%02d-%02d", item.month, item.day))
            .setTextColor(R.id.tvWeek, textColor)
            .setTextColor(R.id.tvDate, textColor)
    }
}
