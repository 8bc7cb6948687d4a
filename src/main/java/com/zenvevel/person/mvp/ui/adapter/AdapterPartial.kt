package com.zenvevel.person.mvp.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.PartialE
import com.zenvevel.person.R
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * The flattened build tree: each node indented by its depth, the open one selected.
 */
class AdapterPartial : BaseAdapter<Pair<PartialE, Int>>(R.layout.person_item_partial) {

    /**
     * The build node whose parts are shown, 0 for none.
     */
    var selectedId: Int = 0

    override fun convert(helper: BaseViewHolder, item: Pair<PartialE, Int>) {
        val (build, depth) = item
        val name = helper.getView<TextView>(R.id.tvName)
        // Indent grows by mm2px(30) per level, so depth 0 has no margin and depth 2 gets twice
        // that. The margin is set on every bind so recycled rows don't keep another depth.
        DeviceUtil.setMargins(name, AutoSizeUtils.mm2px(helper.itemView.context, 30f) * depth, 0, 0, 0)
        name.text = defaultValue(build.project_build_name)
        // The row and the name share one selection state, so a recycled row loses a stale
        // highlight.
        name.isSelected = build.project_build_id == selectedId
        helper.itemView.isSelected = name.isSelected
    }
}
