/*
 * Binds one monthly plan per row with a nested list of its details, built the same way as the day
 * rows but without weather or user fields. The edit image is shown and reported as a child click
 * to the owning screen.
 */
package com.zenvevel.log.mvp.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.widget.multiview.DividerItemDecoration
import com.zenvevel.log.R
import com.zenvevel.log.entity.MonthPlanDetail
import com.zenvevel.log.entity.ProgressRateRateMonthPlan

class LogMonthAdapter : BaseAdapter<ProgressRateRateMonthPlan>(R.layout.log_item_month) {
    override fun convert(helper: BaseViewHolder, item: ProgressRateRateMonthPlan) {
        helper.setGone(R.id.itemModifyImg,true)
            .addOnClickListener(R.id.itemModifyImg)
        // Each bind gives the recycled nested list a new layout manager and a new inner adapter
        // over item.details.
        helper.getView<RecyclerView>(R.id.myRecycler).apply {
            val linearLayoutManager = LinearLayoutManager(mContext).apply {
                isAutoMeasureEnabled = false
                isSmoothScrollbarEnabled = false
            }
            layoutManager = linearLayoutManager
            // Adding the divider only when none exists stops a rebound row from stacking dividers.
            if (itemDecorationCount == 0) addItemDecoration(
                DividerItemDecoration(
                    mContext,
                    1,
                    5,
                    com.zenvevel.common.R.color.color_line_bac
                )
            )
            adapter = LogMonthInsideAdapter(item.details)
        }
    }

    /**
     * One row per plan detail; completeCountTv and fillCountTv both read num and unit, cutCountTv
     * reads the ext pair. Build type 1 or 101 with part type 110, 120 or 130 shows countLl, and
     * with 100, 101 or 102 shows fillCutLl; otherwise both are gone.
     */
    inner class LogMonthInsideAdapter(list: MutableList<MonthPlanDetail>) : BaseAdapter<MonthPlanDetail>(R.layout.log_item_month_inside, list) {
        override fun convert(helper: BaseViewHolder, item: MonthPlanDetail) {
            helper.setText(R.id.childUnitProjectTv, item.project_item_unit_project)
                .setText(R.id.branchProjectTv, item.project_item_part)
                .setText(R.id.subProjectTv, item.getShowName())
                .setText(R.id.completeCountTv, "${item.rate_month_plan_detail_num}${item.rate_month_plan_detail_unit}")
                .setGone(R.id.countLl, (item.project_build_type == 1 || item.project_build_type == 101)
                            && (item.project_item_part_type == 110 || item.project_item_part_type == 120 || item.project_item_part_type == 130))
                .setGone(R.id.fillCutLl, (item.project_build_type == 1 || item.project_build_type == 101)
                        && (item.project_item_part_type == 100 || item.project_item_part_type == 101 || item.project_item_part_type == 102))
                .setText(R.id.cutCountTv, "${item.rate_month_plan_detail_ext_num}${item.rate_month_plan_detail_ext_unit}")
                .setText(R.id.fillCountTv, "${item.rate_month_plan_detail_num}${item.rate_month_plan_detail_unit}")
        }
    }
}
