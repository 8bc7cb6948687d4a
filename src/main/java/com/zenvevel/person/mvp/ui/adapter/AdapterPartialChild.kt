/*
 * Binds each part of a build node to a row with its name, its part and a check mark.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.person.R

/**
 * The parts of a build node; the mark shows which are checked.
 */
class AdapterPartialChild : BaseAdapter<PartialChildE>(R.layout.person_item_partial_child) {

    override fun convert(helper: BaseViewHolder, item: PartialChildE) {
        helper.setText(R.id.tvName, item.showName)
            .setText(R.id.tvPart, defaultValue(item.project_item_part))
        // The mark follows item.checked through isSelected, so a row only changes after the
        // adapter rebinds it.
        helper.getView<TextView>(R.id.rb).isSelected = item.checked
    }
}
