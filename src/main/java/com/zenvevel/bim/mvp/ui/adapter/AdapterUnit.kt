package com.zenvevel.bim.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.bim.R
import com.zenvevel.bim.entity.UnitE
import com.zenvevel.common.base.BaseAdapter

/**
 * Rows of the map's unit drawer: one unit name per row, in the order the markers were added.
 */
class AdapterUnit : BaseAdapter<UnitE>(R.layout.bim_item_unit) {
    /**
     * Only the name is bound; a row's position is the unit's index in the adapter data.
     */
    override fun convert(helper: BaseViewHolder, item: UnitE) {
        helper.setText(R.id.tvName, item.unit_project_name)
    }
}
