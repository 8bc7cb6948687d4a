/*
 * Binds one person row per PersonE and dims the name and job text when account_status is not 1.
 * Type 0 enables swiping and hides rb. Any other type disables swiping and shows rb only for
 * status 1.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.SwipeMenuView
import com.zenvevel.person.R

class AdapterPerson(val type: Int = 0) : BaseAdapter<PersonE>(R.layout.person_item_person) {

    override fun convert(helper: BaseViewHolder, item: PersonE) {
        val colorTv = if (item.account_status == 1) helper.itemView.context.resources.getColor(R.color.color_tv_main) else helper.itemView.context.resources.getColor(R.color.color_tv_hint)
        helper.setTextColor(R.id.tvName, colorTv)
            .setTextColor(R.id.tvDuty, colorTv)
        if (type == 0) {
            helper.setGone(R.id.rb, false)
            helper.getView<SwipeMenuView>(R.id.swipe).setSwipeEnable(true)
        } else {
            helper.getView<SwipeMenuView>(R.id.swipe).setSwipeEnable(false)
            if (item.account_status == 1) helper.setGone(R.id.rb, true)
            else helper.setGone(R.id.rb, false)
        }
        // The selection is applied in every mode, even when rb is hidden.
        helper.getView<TextView>(R.id.rb).isSelected = item.checked
        helper.setText(R.id.tvName, defaultValue(item.account_name))
            .setText(R.id.tvDuty, defaultValue(item.account_job))
            .addOnClickListener(R.id.btnContent)
            .addOnClickListener(R.id.btnEdit)
            .addOnClickListener(R.id.btnDel)
    }

}
