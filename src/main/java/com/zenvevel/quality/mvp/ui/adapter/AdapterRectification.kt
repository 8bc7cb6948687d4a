/*
 * Binds rectification tasks to list rows, showing content, rectifier, inspector and end date with
 * label prefixes, plus a status badge that is green for completed tasks and yellow otherwise.
 */
package com.zenvevel.quality.mvp.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.addPrefixAndSuffix
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.RectificationE

class AdapterRectification
    : BaseAdapter<RectificationE>(R.layout.quality_item_rectification) {

    override fun convert(helper: BaseViewHolder, item: RectificationE) {
        // Each person and date field goes through addPrefixAndSuffix with a label string read from
        // resources as the prefix, an empty suffix and 暂无 as the final argument.
        helper.setText(R.id.tvTitle, item.rectify_content)
                .setText(R.id.tvPerson1, addPrefixAndSuffix(item.rectify_account_name, helper.itemView.resources.getString(R.string.quality_rectifier_2), "", "暂无"))
                .setText(R.id.tvPerson2, addPrefixAndSuffix(item.account_name, helper.itemView.resources.getString(R.string.quality_inspector_2), "", "暂无"))
                .setText(R.id.tvTime, addPrefixAndSuffix(item.rectify_date, helper.itemView.resources.getString(R.string.quality_rectification_end_date_1), "", "暂无"))
        // 整改状态：2 已完成，其他为未完成
        if (item.rectify_status == 2) {
            // Text, colour and background are all reset in both branches because list rows are
            // recycled between items.
            helper.setText(R.id.tvStatus, R.string.status_rectified)
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(helper.itemView.context, R.color.color_green))
                    .setBackgroundRes(R.id.tvStatus, R.drawable.shape_green_bg)
        } else {
            helper.setText(R.id.tvStatus, R.string.status_rectification)
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(helper.itemView.context, R.color.color_yellow))
                    .setBackgroundRes(R.id.tvStatus, R.drawable.shape_yellow_bg)
        }
    }


}
