package com.zenvevel.common.widget.singlepickview

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter

/**
 * @function: 单选列表适配器
 *
 * Shows each name; the selected row gets the theme text colour and a visible check mark. Both
 * states are set on every bind because holders are reused.
 **/

class AdapterSinglePick : BaseAdapter<SinglePickE>(R.layout.item_single_pick) {
    override fun convert(helper: BaseViewHolder, item: SinglePickE) {
        // Read once so the colour and the check mark always agree.
        val select = item.isSelect()
        val color = ContextCompat.getColor(mContext, if (select) R.color.color_theme else R.color.color_tv_main)
        helper.setText(R.id.tvName, item.name)
            .setTextColor(R.id.tvName, color)
            .setGone(R.id.ivCheck, select)
    }
}
