package com.zenvevel.common.widget.datechooseview

import androidx.annotation.LayoutRes
import com.zenvevel.common.base.BaseAdapter

/**
 * A list of [DateBean]s of which exactly one is chosen: [choosePosition] follows the entry whose
 * [DateBean.check] is set.
 */
abstract class ChooseAdapter(@LayoutRes layoutResId: Int) : BaseAdapter<DateBean>(layoutResId) {

    var choosePosition = 0
        private set

    /** Moves the choice to [position]. */
    fun chooseDate(position: Int) {
        // getOrNull, because the old position may lie past the end after the data was replaced by
        // a shorter list.
        data.getOrNull(choosePosition)?.check = false
        // position must be a valid index of data; anything else throws here.
        data[position].check = true
        choosePosition = position
        // A full refresh redraws both the old and the new row.
        notifyDataSetChanged()
    }

    /** The entry checked in [data] (or the first) becomes the chosen one. */
    override fun setNewData(data: List<DateBean>?) {
        // indexOfFirst gives -1 when no entry is checked, so that case and null data both fall
        // back to 0.
        choosePosition = data?.indexOfFirst { it.check }?.coerceAtLeast(0) ?: 0
        super.setNewData(data)
    }
}
