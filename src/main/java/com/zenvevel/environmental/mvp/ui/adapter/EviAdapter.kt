/*
 * Fills each evi_item row with its one-based position, day, value and the unit shared by every
 * row.
 */
package com.zenvevel.environmental.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.environmental.EviItem
import com.zenvevel.environmental.R

class EviAdapter: BaseAdapter<EviItem>(R.layout.evi_item) {

    var unit = ""

    override fun convert(helper: BaseViewHolder, item: EviItem) {
        helper.setText(R.id.tvIndex, "${helper.layoutPosition + 1}")
        helper.setText(R.id.tvTime, item.day)
        // Drops trailing zeros, so 2.50 shows as 2.5, and toPlainString keeps 100 from printing as
        // 1E+2.
        helper.setText(R.id.tvNum, item.data.stripTrailingZeros().toPlainString())
        helper.setText(R.id.tvUnit, unit)
    }
}
