package com.zenvevel.person.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.person.R
import com.zenvevel.person.entity.CardE

/**
 * The certificates of an account, each with its manage (edit) and delete buttons, which report
 * through the adapter's child click listener.
 */
class AdapterCard : BaseAdapter<CardE>(R.layout.person_item_card) {

    /**
     * Missing fields go through defaultValue, and the period reads as start ~ end. The manage and
     * delete buttons report through the child click listener, whose position picks the CardE.
     */
    override fun convert(helper: BaseViewHolder, item: CardE) {
        helper.setText(R.id.tvCardName, defaultValue(item.worker_credentials_name))
            .setText(R.id.tvCardNumber, defaultValue(item.worker_credentials_number))
            .setText(R.id.tvCardOrgan, defaultValue(item.worker_credentials_organ))
            .setText(R.id.tvCardDate, "${defaultValue(item.worker_credentials_start)} ~ ${defaultValue(item.worker_credentials_end)}")
            .addOnClickListener(R.id.btnManage)
            .addOnClickListener(R.id.btnDel)
    }
}
