package com.zenvevel.dynamic.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.dynamic.R
import com.zenvevel.dynamic.entity.DynamicE

/**
 * A news row: the title, where it comes from, who published it and when; a clip mark when it has
 * attachments.
 */
class AdapterDynamic : BaseAdapter<DynamicE>(R.layout.dynamic_item) {
    override fun convert(helper: BaseViewHolder, item: DynamicE) {
        // The flag given to setGone is true only when file_list has at least one entry. A null
        // list counts as having none.
        helper.setText(R.id.tvTitle, item.news_title)
            .setText(R.id.tvSource, item.news_from)
            .setText(R.id.tvPublisher, item.account_name)
            .setText(R.id.tvTime, item.news_time)
            .setGone(R.id.tvFile, !item.file_list.isNullOrEmpty())
    }
}
