package com.zenvevel.device.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.device.R
import com.zenvevel.device.entity.DeviceMaintainE

/**
 * The maintenance records of a device: when, by whom, what was done and when it is next due.
 */
class AdapterMaintain : BaseAdapter<DeviceMaintainE>(R.layout.device_item_maintain) {
    /**
     * The four texts are shown exactly as received; no date or text formatting happens here.
     */
    override fun convert(helper: BaseViewHolder, item: DeviceMaintainE) {
        helper.setText(R.id.tvNursingTime, item.maintain_check_time)
                .setText(R.id.tvCaretaker, item.maintain_checker)
                .setText(R.id.tvNursingContent, item.maintain_check_content)
                .setText(R.id.tvNextTime, item.maintain_next_check_time)
    }
}
