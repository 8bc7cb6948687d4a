/*
 * Binds a rectification record into its row: the content as title, three labelled lines for
 * rectifier, inspector and end date built with addPrefixAndSuffix, and a status badge whose text,
 * colour and background depend on rectify_status.
 */
package com.zenvevel.safe.mvp.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.addPrefixAndSuffix
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.RectificationE

class AdapterRectification : BaseAdapter<RectificationE>(R.layout.safe_item_rectification) {
    override fun convert(helper: BaseViewHolder, item: RectificationE) {
        // Each label comes from a string resource and is passed as the prefix, with an empty
        // suffix and 暂无 (none yet) as the third argument.
        helper.setText(R.id.tvTitle, item.rectify_content)
                .setText(R.id.tvPerson1,
                        item.rectify_account_name.addPrefixAndSuffix(
                                helper.itemView.resources.getString(R.string.safe_rectifier_2), "", "暂无"))
                .setText(R.id.tvPerson2,
                        item.account_name.addPrefixAndSuffix(
                                helper.itemView.resources.getString(R.string.safe_inspector_2), "", "暂无"))
                .setText(R.id.tvTime,
                        item.rectify_date.addPrefixAndSuffix(
                                helper.itemView.resources.getString(R.string.safe_rectification_end_date_1), "", "暂无"))

        // Status 2 gives the green rectified badge, and any other value, unknown codes included,
        // gives the yellow rectifying one. Both branches set text, colour and background, so a
        // recycled row never keeps the other badge's look.
        when (item.rectify_status) {
            2 -> helper.setText(R.id.tvStatus, R.string.status_rectified)
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(helper.itemView.context, R.color.safe_color_green))
                    .setBackgroundRes(R.id.tvStatus, R.drawable.shape_green_bg)
            else -> helper.setText(R.id.tvStatus, R.string.status_rectification)
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(helper.itemView.context, R.color.safe_color_yellow))
                    .setBackgroundRes(R.id.tvStatus, R.drawable.shape_yellow_bg)
        }


    }


}
