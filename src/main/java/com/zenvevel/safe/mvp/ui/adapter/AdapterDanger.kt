/*
 * Binds a hidden-danger record into its list row, showing the date, the checker, the person
 * responsible for rectification and a completion label.
 */
package com.zenvevel.safe.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.HiddenDangerE

class AdapterDanger : BaseAdapter<HiddenDangerE>(R.layout.safe_item_hidden_danger) {
    override fun convert(helper: BaseViewHolder, item: HiddenDangerE) {
        // Only trouble_status 1 reads 已完成 (completed); 0, 2 or any other value reads 未完成 (not
        // completed).
        helper.setText(R.id.tvDate, item.trouble_date).setText(R.id.tvCheckMan, item.trouble_check_account_name)
                .setText(R.id.tvRectificationMan, item.trouble_rectify_duty_account_name)
                .setText(R.id.tvState, if (item.trouble_status == 1) "已完成" else "未完成")
    }
}
