package com.zenvevel.quality.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.DailyInspectionE

/**
 * One row layout serves every daily inspection record.
 */
class AdapterInspection : BaseAdapter<DailyInspectionE>(R.layout.quality_item_inspection) {

    // One row per inspection: what was inspected, by whom and on which day.
    override fun convert(helper: BaseViewHolder, item: DailyInspectionE) {
        // setText returns the same holder, so the three fields are bound in one chain. tvEducator
        // shows the inspecting account's name.
        helper.setText(R.id.tvTitle, item.daily_inspection_content)
                .setText(R.id.tvEducator, item.daily_inspection_account_name)
                .setText(R.id.tvDate, item.daily_inspection_date)
    }
}
