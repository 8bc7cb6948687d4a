/*
 * Binds each LeaveE to a row, using the same string arrays and range text as the leave detail
 * page.
 */
package com.zenvevel.attendance.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.attendance.R
import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.common.base.BaseAdapter

/**
 * A leave row: its type, the applicant, the days it spans and where its approval stands.
 */
class AdapterLeave : BaseAdapter<LeaveE>(R.layout.attend_item_leave) {
    override fun convert(helper: BaseViewHolder, item: LeaveE) {
        val res = mContext.resources
        // Type or status numbers outside their arrays give an empty text rather than an exception.
        helper.setText(R.id.tvType, res.getStringArray(R.array.attend_leave_type).getOrElse(item.leave_type) { "" })
            .setText(R.id.tvName, item.account_name)
            .setText(R.id.tvDate, res.getString(R.string.attend_leave_range, item.leave_start, item.leave_end, item.leave_days))
            .setText(R.id.tvStatus, res.getStringArray(R.array.attend_exam_status).getOrElse(item.exam_status) { "" })
    }
}
