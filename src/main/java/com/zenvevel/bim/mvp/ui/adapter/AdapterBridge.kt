/*
 * Binds a bridge progress item: the component type name, then the total and completed amounts.
 * Each amount comes behind the label 总共 or 完成, is coloured blue or yellow, and is followed by the
 * unit that UnitUtil returns for the component type.
 */
package com.zenvevel.bim.mvp.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.bim.R
import com.zenvevel.bim.entity.ProgressE
import com.zenvevel.bim.util.UnitUtil
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.StringUtil

/**
 * 桥梁进度适配器
 */
class AdapterBridge : BaseAdapter<ProgressE>(R.layout.bim_item_bridge) {
    /**
     * Both amounts use the same unit lookup, so total and completed always read in the same unit.
     */
    override fun convert(helper: BaseViewHolder, item: ProgressE) {
        helper.setText(R.id.tvName, item.bridge_component_type_string)
                .setText(R.id.tvTotal, StringUtil.changeTextColorAndSize("总共", item.total_num2,
                        ContextCompat.getColor(mContext, R.color.color_blue),
                        mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_l))
                        .append(UnitUtil.getBridgeUnit(item.bridge_component_type)))
                .setText(R.id.tvDone, StringUtil.changeTextColorAndSize("完成", item.rate_daily_progress_detail_num2,
                        ContextCompat.getColor(mContext, R.color.color_yellow),
                        mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_l))
                        .append(UnitUtil.getBridgeUnit(item.bridge_component_type)))
    }
}
