/*
 * Binds each assessment record into the shared list-item layout, filling in the title,
 * participants and examination time, and pairing the object and date values with fixed label
 * strings.
 */
package com.zenvevel.safe.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.AssessmentE

class AdapterAssessment : BaseAdapter<AssessmentE>(R.layout.safe_item_list) {

    override fun convert(helper: BaseViewHolder, item: AssessmentE) {
        // setGone's flag is the visibility, so passing true keeps tvType shown, and it then shows
        // examine_type.
        helper.setText(R.id.tvTitle, item.examine_name).setText(R.id.tvObjectDesc, R.string.safe_assessment_object).setText(R.id.tvObject, item.parters)
                .setText(R.id.tvDateDesc, R.string.safe_assessment_date).setText(R.id.tvDate, item.examine_time).setGone(R.id.tvType, true)
                .setText(R.id.tvType, item.examine_type)
    }


}
