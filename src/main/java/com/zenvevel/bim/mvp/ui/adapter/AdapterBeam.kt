/*
 * Binds beam statistics to a list item, showing the total, finished and unfinished counts as
 * styled numbers followed by the unit 片. convert picks the style for each count through
 * changeColor, whose position argument selects blue, yellow or pink at the same large text size.
 */
package com.zenvevel.bim.mvp.ui.adapter

import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.bim.R
import com.zenvevel.bim.entity.BeamStaE
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.StringUtil

/**
 * 梁板状态分布适配器
 */
class AdapterBeam : BaseAdapter<BeamStaE>(R.layout.bim_item_beam) {
    override fun convert(helper: BaseViewHolder, item: BeamStaE) {
        helper.setText(R.id.tvNum1, changeColor(0, item.beam_count.toString()).append("片"))
                .setText(R.id.tvNum2, changeColor(1, item.beam_finish_count.toString()).append("片"))
                .setText(R.id.tvNum3, changeColor(2, item.beam_not_finish_count.toString()).append("片"))
    }

    /**
     * pos must be 0, 1 or 2; any other value yields null, and the !! then throws a
     * NullPointerException. An empty prefix is passed in every case.
     */
    fun changeColor(pos: Int, str: String): SpannableStringBuilder {
        return when (pos) {
            0 -> StringUtil.changeTextColorAndSize("", str,
                    ContextCompat.getColor(mContext, R.color.color_blue),
                    mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_l))
            1 -> StringUtil.changeTextColorAndSize("", str,
                    ContextCompat.getColor(mContext, R.color.color_yellow),
                    mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_l))
            2 -> StringUtil.changeTextColorAndSize("", str,
                    ContextCompat.getColor(mContext, R.color.color_pink),
                    mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_l))
            else -> null
        }!!
    }


}
