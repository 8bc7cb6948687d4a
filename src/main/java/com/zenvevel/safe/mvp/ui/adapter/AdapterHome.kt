package com.zenvevel.safe.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.safe.R

/**
 * The safety home's entries: each is a title string id, an icon drawable id and the screen it
 * opens.
 */
class AdapterHome : BaseAdapter<Triple<Int, Int, Class<*>>>(R.layout.safe_item_home) {
    /**
     * Only the title and icon are drawn; the screen class is read by the home screen's click
     * listener.
     */
    override fun convert(helper: BaseViewHolder, item: Triple<Int, Int, Class<*>>) {
        helper.setText(R.id.tvModuleName, item.first)
                .setImageResource(R.id.iconModule, item.second)
    }
}
