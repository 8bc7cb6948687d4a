/*
 * Binds monthly beam plan records into rows, each holding a nested list of its plan entries.
 * convert fills the title, remark and account name, loads the avatar through GlideUtil, and
 * registers the modify icon for child clicks. It then gives the inner RecyclerView a new
 * LinearLayoutManager and a BeamMonthChildAdapter built from plan_info.
 */
package com.zenvevel.beam.mvp.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.beam.R
import com.zenvevel.beam.entity.BeamMonthlyPlan
import com.zenvevel.beam.entity.PlanInfo
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.defaultValue

class BeamMonthAdapter : BaseAdapter<BeamMonthlyPlan>(R.layout.beam_item_plan) {

    override fun convert(helper: BaseViewHolder, item: BeamMonthlyPlan) {
        helper.setGone(R.id.itemModifyImg, true)
        helper.setText(R.id.itemTitle, item.organ + " " + defaultValue(item.beam_field_name))
            .setText(R.id.itemRemarkTv, defaultValue(item.monthly_plan_remark))
            .setText(R.id.itemUsernameTv, defaultValue(item.account_name))
        GlideUtil.display(
            helper.itemView.context,
            defaultValue(item.pic_url, ""),
            helper.getView(R.id.headImg),
            R.mipmap.img_personal_mine
        )

        helper.addOnClickListener(R.id.itemModifyImg)
        // Unlike the daily log adapter, this inner list is never hidden: a null or empty plan_info
        // still gets a new child adapter on every bind.
        helper.getView<RecyclerView>(R.id.itemRecycler).apply {
            layoutManager = LinearLayoutManager(helper.itemView.context)
            adapter = BeamMonthChildAdapter(item.plan_info)
        }
    }

    /**
     * A null plan_info is passed to BaseAdapter as a null list. Otherwise, the child adapter gets
     * its own mutable copy, so later changes to item.plan_info do not reach it.
     */
    inner class BeamMonthChildAdapter(itemData: List<PlanInfo>?) :
        BaseAdapter<PlanInfo>(R.layout.beam_item_month, itemData?.toMutableList()) {

        override fun convert(helper: BaseViewHolder, item: PlanInfo) {
            // Length and count are shown as their toString with 米 and 片 appended.
            helper.setText(R.id.titleTv, defaultValue(item.monthly_plan_info_name))
                .setText(R.id.text1, defaultValue(item.monthly_plan_info_serial))//编号
                .setText(R.id.text2, defaultValue(item.monthly_plan_info_type))//类型
                .setText(R.id.text3, item.monthly_plan_info_length.toString() + "米")//长度
                .setText(R.id.text4, item.monthly_plan_info_count.toString() + "片")//片数
        }
    }
}
