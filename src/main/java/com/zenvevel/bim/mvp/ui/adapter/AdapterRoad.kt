/*
 * Binds a road base statistic row into the same item layout as the bridge list. It shows a part
 * type name, the planned amount in blue and the completed amount in red, each followed by the unit
 * UnitUtil returns for the part type.
 */
package com.zenvevel.bim.mvp.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.bim.R
import com.zenvevel.bim.entity.RoadBaseStatDetail
import com.zenvevel.bim.util.UnitUtil
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.StringUtil

/**
 * 道路进度适配器
 */
class AdapterRoad : BaseAdapter<RoadBaseStatDetail>(R.layout.bim_item_bridge) {
    override fun convert(helper: BaseViewHolder, item: RoadBaseStatDetail) {
        helper.setText(R.id.tvName, getRoadType(item.road_base_part_type))
                .setText(R.id.tvTotal,
                        StringUtil.changeTextColorAndSize("总共",
                                item.rate_month_plan_detail_num, ContextCompat.getColor(mContext, R.color.color_blue),
                                mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_l))
                                .append(UnitUtil.getRoadUnit(item.road_base_part_type)))
                .setText(R.id.tvDone,
                        StringUtil.changeTextColorAndSize("完成",
                                item.rate_daily_progress_detail_num, ContextCompat.getColor(mContext, R.color.color_tv_mark_red),
                                mContext.resources.getDimensionPixelOffset(R.dimen.dm_tv_l))
                                .append(UnitUtil.getRoadUnit(item.road_base_part_type)))
    }

    /**
     * Maps the part type code to its display name. Any code outside the five listed gives an empty
     * string, so the row shows no name.
     */
    private fun getRoadType(type: Int): String {
        return when (type) {
            101 -> "填方"
            102 -> "挖方"
            110 -> "涵洞"
            120 -> "防护"
            130 -> "排水"
            else -> ""
        }
    }
}
