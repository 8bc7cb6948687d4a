package com.zenvevel.person.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.R

/**
 * Staff found by a keyword search: name (the keyword highlighted), job and organisation. Accounts
 * not on duty are drawn in the hint colour.
 */
class AdapterSearch : BaseAdapter<PersonE>(R.layout.person_item_search) {

    /**
     * The keyword the rows were found by, highlighted in the names.
     */
    var keyword: String? = null

    override fun convert(helper: BaseViewHolder, item: PersonE) {
        val res = helper.itemView.context.resources
        // The matched keyword is coloured with the theme colour. The name goes through
        // defaultValue first, so matcherKeyword never gets a null name.
        helper.setText(R.id.tvName, StringUtil.matcherKeyword(keyword, defaultValue(item.account_name), res.getColor(R.color.color_theme)))
            .setText(R.id.tvDuty, defaultValue(item.account_job))
            .setText(R.id.tvOrgan, defaultValue(item.organ))
            .setTextColor(R.id.tvDuty, res.getColor(if (item.account_status == 1) R.color.color_tv_aux else R.color.color_tv_hint))
    }
}
