/*
 * Binds a daily-inspection record into its row as the content, the inspecting account's name and
 * the inspection date.
 */
package com.zenvevel.safe.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.DailyInspectionE

class AdapterInspection : BaseAdapter<DailyInspectionE>(R.layout.safe_item_inspection) {
    override fun convert(helper: BaseViewHolder, item: DailyInspectionE) {
        // Values are shown as given, with no placeholder text added for missing fields.
        helper.setText(R.id.tvTitle, item.daily_inspection_content).setText(R.id.tvEducator, item.daily_inspection_account_name)
                .setText(R.id.tvDate, item.daily_inspection_date)
    }


}
