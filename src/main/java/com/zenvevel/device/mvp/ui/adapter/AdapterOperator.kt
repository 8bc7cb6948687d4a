package com.zenvevel.device.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.device.R
import com.zenvevel.device.entity.OperatorE

/**
 * The operators of a device being added or edited, one editable row each: tapping the name opens
 * the person picker; the first row's button adds a row, every other row's button removes it.
 */
class AdapterOperator : BaseAdapter<OperatorE>(R.layout.device_item_operator) {
    override fun convert(helper: BaseViewHolder, item: OperatorE) {
        helper.setText(R.id.tvOperator, item.account_name)
                .setText(R.id.tvOperate, if (helper.layoutPosition == 0) R.string.device_operator_add else R.string.device_operator_delete)
                .addOnClickListener(R.id.tvOperator, R.id.rlOperate)
    }
}
