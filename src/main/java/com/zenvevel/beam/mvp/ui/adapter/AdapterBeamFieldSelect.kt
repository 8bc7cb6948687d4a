/*
 * Lists daily progress entries by their serial and passes the tapped row's entry to onFieldClick;
 * nothing happens while that is null.
 */
package com.zenvevel.beam.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.beam.R
import com.zenvevel.beam.entity.BeamDailyProgressInfo
import com.zenvevel.common.base.BaseAdapter

class AdapterBeamFieldSelect(list: List<BeamDailyProgressInfo>) :
        BaseAdapter<BeamDailyProgressInfo>(R.layout.beam_item_textview, list.toMutableList()) {
    var onFieldClick:OnItemClickListener?=null

    override fun convert(helper: BaseViewHolder, item: BeamDailyProgressInfo) {
        // Set on every bind so a recycled row reports the entry it now shows.
        helper.itemView.setOnClickListener {
            onFieldClick?.onClick(item)
        }
        helper.setText(R.id.id_num, item.daily_progress_info_serial)
    }

    interface OnItemClickListener{
        fun onClick(item: BeamDailyProgressInfo)
    }
}
