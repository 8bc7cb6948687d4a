/*
 * Binds each hidden-danger record to a list row, filling the date, checker and rectifier names and
 * a status label.
 */
package com.zenvevel.quality.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.HiddenDangerE

class AdapterDanger
    : BaseAdapter<HiddenDangerE>(R.layout.quality_item_hidden_danger) {

    // Only trouble_status 1 shows 已完成; any other value, including 0 or unknown codes, shows 未完成.
    override fun convert(helper: BaseViewHolder, item: HiddenDangerE) {
        helper.setText(R.id.tvDate, item.trouble_date)
            .setText(R.id.tvCheckMan, item.trouble_check_account_name)
            .setText(R.id.tvRectificationMan, item.trouble_rectify_duty_account_name)
            .setText(R.id.tvState, if (item.trouble_status == 1) "已完成" else "未完成")
    }

}
