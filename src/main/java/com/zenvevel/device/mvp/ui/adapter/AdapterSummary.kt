package com.zenvevel.device.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.device.R
import com.zenvevel.device.entity.SummaryE

/**
 * The summary rows: name and model, kind, organisation, arrival date and the state of the device.
 */
class AdapterSummary : BaseAdapter<SummaryE>(R.layout.device_item_summary) {
    override fun convert(helper: BaseViewHolder, item: SummaryE) {
        helper.setText(R.id.tvName, item.device_name)
                .setText(R.id.tvModel, item.device_model)
                .setText(R.id.tvType, if (item.device_type == 1) R.string.device_common else R.string.device_special)
                .setText(R.id.tvOrgan, item.organ)
                .setText(R.id.tvDate, item.device_in_date)
                .setText(R.id.tvStatus, item.getState())
    }
}
