/*
 * Binds component progress to a circular gauge showing a percent value, plus plan and actual
 * amounts with their units. A flag set by setType chooses between overall figures and monthly plan
 * figures; the actual amount is the same in both modes.
 */
package com.zenvevel.bim.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.bim.R
import com.zenvevel.bim.entity.ProgressE
import com.zenvevel.bim.util.UnitUtil
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.widget.CircleProgress

class AdapterLayerProgress : BaseAdapter<ProgressE>(R.layout.bim_layer_item_progress) {

    /**
     * Read on every bind, so after setType, rows already on screen switch only once the adapter is
     * refreshed.
     */
    private var mIsAll: Boolean = false

    fun setType(isAll: Boolean) {
        mIsAll = isAll
    }

    override fun convert(helper: BaseViewHolder, item: ProgressE) {
        val view = helper.getView<CircleProgress>(R.id.item_progress_circle)
        view.setHint(item.bridge_component_type_string.defaultValue())
        view.setUnit("%")
        // For example, with the flag set, the gauge shows total_finished_percent and the plan text
        // shows total_num2.
        if (mIsAll) {
            view.setValue(item.total_finished_percent.toFloat())
            helper.setText(R.id.item_progress_plan_tv, item.total_num2)
        } else {
            view.setValue(item.finished_percent.toFloat())
            helper.setText(R.id.item_progress_plan_tv, item.rate_month_plan_detail_num2)
        }
        helper.setText(R.id.item_progress_actual_tv, item.rate_daily_progress_detail_num2)
                .setText(R.id.item_progress_plan_unit_tv, UnitUtil.getBridgeUnit(item.bridge_component_type))
                .setText(R.id.item_progress_actual_unit_tv, UnitUtil.getBridgeUnit(item.bridge_component_type))
    }
}
