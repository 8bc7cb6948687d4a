/*
 * Binds each operator to a row showing account_name and account, with a divider under every row
 * except the last.
 */
package com.zenvevel.device.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.device.R
import com.zenvevel.device.entity.OperatorE

class AdapterOperatorDetail :BaseAdapter<OperatorE>(R.layout.device_item_operator_detail) {
    override fun convert(helper: BaseViewHolder, item: OperatorE) {
        // No divider below the last row
        if (helper.layoutPosition == data.size - 1) {
            helper.setGone(R.id.divideLine, false)
        } else {
            helper.setGone(R.id.divideLine, true)
        }
        helper.setText(R.id.tvOperator, item.account_name)
                .setText(R.id.tvContact, item.account)
    }
}
