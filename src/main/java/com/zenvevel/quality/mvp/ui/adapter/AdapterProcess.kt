/*
 * Binds process-inspection records to list rows: a name with number, a reformatted submit time, a
 * qualified or unqualified label, and an approval badge whose colour, background and text follow
 * the approval state.
 */
package com.zenvevel.quality.mvp.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.ProcessE

class AdapterProcess
    : BaseAdapter<ProcessE>(R.layout.quality_item_process) {

    override fun convert(helper: BaseViewHolder, item: ProcessE) {
        // process_inspection_submit_time must be non-null here, or the !! throws a
        // NullPointerException during binding.
        helper.setText(R.id.tvName, item.nameAndNo)
                .setText(R.id.tvTime, TimeUtil.changeTimeFormat(item.process_inspection_submit_time!!))
        // Only state 1 reads as meeting the standard; every other value falls to the unqualified
        // label.
        if (item.process_inspection_state == 1)
            helper.setText(R.id.tvType, R.string.quality_standards)
        else
            helper.setText(R.id.tvType, R.string.quality_unqualified)
        // Each branch sets colour, background and text together, so a recycled row never keeps its
        // previous item's badge; states other than 1 and 2 get the failed style.
        when (item.process_inspection_approval_state) {
            1 -> helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_yellow_1))
                    .setBackgroundRes(R.id.tvStatus, R.drawable.shape_light_yellow_r24)
                    .setText(R.id.tvStatus, R.string.approval)
            2 -> helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_theme))
                    .setBackgroundRes(R.id.tvStatus, R.drawable.shape_light_blue_r24)
                    .setText(R.id.tvStatus, R.string.approved)
            else -> helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_pink))
                    .setBackgroundRes(R.id.tvStatus, R.drawable.shape_light_red_r24)
                    .setText(R.id.tvStatus, R.string.approval_fail)
        }
    }
}
