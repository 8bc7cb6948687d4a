package com.zenvevel.safe.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.CommunicationE

/**
 * Safety communication rows: name, receivers, time and type.
 */
class AdapterCommunication : BaseAdapter<CommunicationE>(R.layout.safe_item_list) {

    /**
     * The receivers come as one text, parters, and are shown as given. Unlike pre-education rows,
     * the type label is visible.
     */
    override fun convert(helper: BaseViewHolder, item: CommunicationE) {
        // setGone(id, true) shows the view in this adapter library.
        helper.setText(R.id.tvTitle, item.communicate_name).setText(R.id.tvObjectDesc, R.string.safe_receiver_1).setText(R.id.tvObject, item.parters)
                .setText(R.id.tvDateDesc, R.string.safe_communication_date).setText(R.id.tvDate, item.communicate_time).setGone(R.id.tvType, true)
                .setText(R.id.tvType, item.communicate_type)
    }
}
