/*
 * Binds special devices to the same row layout as AdapterCommon, but spec_device_state drives the
 * status line. Each of the normal, certificate-expiry warning and expired states sets the warning
 * icon, the status colour, and a prefix before device_expired_date. The name, in-date, first
 * operator and click targets are bound the same way as in the general list.
 */
package com.zenvevel.device.mvp.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.device.R
import com.zenvevel.device.entity.DeviceE

class AdapterSpecial : BaseAdapter<DeviceE>(R.layout.device_item_common) {
    override fun convert(helper: BaseViewHolder, item: DeviceE) {
        // Unlike AdapterCommon, tvStatus text is set only inside these branches, so only these
        // three exact localized states get a status text from this method.
        when {
            item.spec_device_state == mContext.getString(R.string.normal) -> {
                // In the normal state the warning icon is hidden and only the expiry date, after
                // its prefix, appears in the auxiliary colour.
                helper.setGone(R.id.ivWarning, false)
                        .setTextColor(R.id.tvStatus,ContextCompat.getColor(mContext,R.color.color_tv_aux))
                        .setText(R.id.tvStatus,mContext.getString(R.string.device_expire_1) + item.device_expired_date)
            }
            item.spec_device_state == mContext.getString(R.string.device_certificate_expire_warning) -> {
                // The warning and expired states both show the icon but differ in image, colour
                // and prefix.
                helper.setGone(R.id.ivWarning, true).setImageResource(R.id.ivWarning, R.mipmap.icon_list_warning)
                        .setTextColor(R.id.tvStatus,ContextCompat.getColor(mContext,R.color.color_2))
                        .setText(R.id.tvStatus,mContext.getString(R.string.device_overdue_warning_1) + item.device_expired_date)
            }
            item.spec_device_state == mContext.getString(R.string.device_certificate_expire) -> {
                helper.setGone(R.id.ivWarning, true).setImageResource(R.id.ivWarning, R.mipmap.icon_list_notice)
                        .setTextColor(R.id.tvStatus,ContextCompat.getColor(mContext,R.color.color_pink))
                        .setText(R.id.tvStatus,mContext.getString(R.string.device_certificate_expire_1) + item.device_expired_date)
            }
        }
        helper.setText(R.id.tvName, item.device_name)
                .setText(R.id.tvDate, item.device_in_date)
                .setText(R.id.tvOperator, mContext.getString(R.string.device_operator_2) + item.getFirstOperator())
                .addOnClickListener(R.id.rlContent,R.id.rlEdit)
    }
}
