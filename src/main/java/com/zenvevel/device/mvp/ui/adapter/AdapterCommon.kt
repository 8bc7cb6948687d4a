/*
 * Binds each general device to a list row. The status text is coloured by comparing
 * general_device_state with localized status strings. Each row then shows the name, in-date,
 * status and first operator, and taps on its content and edit areas are reported.
 */
package com.zenvevel.device.mvp.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.device.R
import com.zenvevel.device.entity.DeviceE

class AdapterCommon : BaseAdapter<DeviceE>(R.layout.device_item_common) {
    override fun convert(helper: BaseViewHolder, item: DeviceE) {
        // Matching is exact against the current locale's resource text, so a state in another
        // language or spelling matches no branch.
        when {
            item.general_device_state == mContext.getString(R.string.normal) -> {
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext,R.color.color_green))
            }
            item.general_device_state == mContext.getString(R.string.device_not_nursing) -> {
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext,R.color.color_1))
            }
            item.general_device_state == mContext.getString(R.string.device_nursing_warning) -> {
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext,R.color.color_pink))
            }
        }
        helper.setText(R.id.tvName, item.device_name)
                .setText(R.id.tvDate, item.device_in_date)
                .setText(R.id.tvStatus, item.general_device_state)
                .setText(R.id.tvOperator, mContext.getString(R.string.device_operator_2) + item.getFirstOperator())
                .addOnClickListener(R.id.rlContent,R.id.rlEdit)
    }
}
