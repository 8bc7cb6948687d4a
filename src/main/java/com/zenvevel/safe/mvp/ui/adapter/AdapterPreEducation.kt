package com.zenvevel.safe.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.PreEducationE

/**
 * Pre-job education rows: theme, trainees and time; the type label is not used.
 */
class AdapterPreEducation : BaseAdapter<PreEducationE>(R.layout.safe_item_list) {

    /**
     * The layout is shared with communication and assessment rows, which show tvType, so it is
     * hidden here on every bind.
     */
    override fun convert(helper: BaseViewHolder, item: PreEducationE) {
        // setGone(id, false) hides the view in this adapter library.
        helper.setText(R.id.tvTitle, item.education_theme).setText(R.id.tvObjectDesc, R.string.safe_pre_education_object).setText(R.id.tvObject, item.education_target)
                .setText(R.id.tvDateDesc, R.string.safe_pre_education_date).setText(R.id.tvDate, item.education_time).setGone(R.id.tvType, false)
    }
}
