package com.zenvevel.quality.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.TechnicalE

/**
 * Rows show quality_item_technical unchanged, because convert binds nothing from TechnicalE.
 */
class AdapterTechnical : BaseAdapter<TechnicalE>(R.layout.quality_item_technical) {

    // A briefing row carries no fields, so the row layout shows as it is.
    override fun convert(helper: BaseViewHolder, item: TechnicalE) {
    }
}
