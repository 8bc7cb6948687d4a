/*
 * Shows bridge units as collapsible groups, each holding a nested list of its projects, with one
 * selection shared across every group. A tap on a project goes through OnItemClick into this
 * adapter, which updates the isSelect flags and selectItem and then rebinds everything. Expanding
 * and collapsing are left to whoever listens for the title and arrow child clicks and flips
 * isSpread.
 */
package com.zenvevel.beam.mvp.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.beam.R
import com.zenvevel.beam.entity.BridgeProject
import com.zenvevel.beam.entity.ProjectInfoBridgeUnitE
import com.zenvevel.common.base.BaseAdapter

class AdapterBridgeSelect : BaseAdapter<ProjectInfoBridgeUnitE>
    (R.layout.beam_item_bridge_select) {
    /**
     * The one selected project across all groups, or null when none is.
     */
    var selectItem: BridgeProject?= null

    override fun convert(helper: BaseViewHolder, item: ProjectInfoBridgeUnitE) {
        val adapter = AdapterBridgeItem(object : OnItemClick {
            override fun onClick(bridgeProjectItem: BridgeProject) {
                // Tapping the selected project again clears the selection; tapping another one
                // moves the mark to it.
                if(selectItem == bridgeProjectItem) {
                    bridgeProjectItem.isSelect = false
                    selectItem = null
                }else {
                    selectItem?.isSelect = false
                    bridgeProjectItem.isSelect = true
                    selectItem = bridgeProjectItem
                }
                // This is the outer adapter's notify, so every group rebinds with a new inner
                // adapter, which also repaints the group that held the old selection.
                notifyDataSetChanged()
            }
        })
        val view = helper.getView<RecyclerView>(R.id.innerRecycler)
        view.layoutManager = LinearLayoutManager(mContext)
        view.adapter = adapter
        adapter.setNewData(item.bridge_project_list)

        // The inner list and the down arrow show when isSpread is true; otherwise the list is gone
        // and the arrow points right.
        helper.setText(R.id.titleTv, item.bridge_unit_name)
                .setGone(R.id.innerRecycler, item.isSpread)
                .setImageResource(R.id.openImg, if(item.isSpread)
                    R.mipmap.btn_personal_arrowdown else R.mipmap.btn_personal_arrowright)
                .addOnClickListener(R.id.titleTv)
                .addOnClickListener(R.id.openImg)
    }

    interface OnItemClick {
        fun onClick(bridgeProjectItem: BridgeProject)
    }

    inner class AdapterBridgeItem(private val onClickListener: OnItemClick)
        : BaseAdapter<BridgeProject>(R.layout.beam_item_bridge_name) {
        override fun convert(helper: BaseViewHolder, item: BridgeProject) {
            helper.setText(R.id.id_num, item.bridge_project_name)
                    .setTextColor(R.id.id_num, if(item.isSelect)
                        mContext.resources.getColor(R.color.color_blue)
                    else mContext.resources.getColor(R.color.color_tv_main))
                    .itemView.setOnClickListener {
                        onClickListener.onClick(item)
            }
        }
    }
}
