package com.zenvevel.attendance.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.attendance.R
import com.zenvevel.attendance.entity.PunchE
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.getDateWeek

/**
 * A day of the punch list: its date and weekday, the morning and afternoon results, and the times
 * of that day's punches.
 */
class AdapterPunch : BaseAdapter<PunchE>(R.layout.attend_item_punch) {
    override fun convert(helper: BaseViewHolder, item: PunchE) {
        val status = mContext.resources.getStringArray(R.array.attend_status)
        // A null attend_list counts as a day without punches.
        val punches = item.attend_list.orEmpty()
        // Date and weekday are joined by two spaces. A date getDateWeek gives nothing for shows
        // alone.
        helper.setText(R.id.tvDate, "${item.punch_date}  ${item.punch_date.getDateWeek().orEmpty()}")
            .setText(R.id.tvMorning, status.getOrElse(item.attend_morning_status) { "" })
            .setText(R.id.tvAfternoon, status.getOrElse(item.attend_afternoon_status) { "" })
            .setText(R.id.tvPunches, punches.joinToString("  ") { it.app_attend_time.orEmpty() })
            .setGone(R.id.tvPunches, punches.isNotEmpty())
    }
}
