/*
 * Fills the shared list row layout with one assessment: its name, score, date and organisation.
 */
package com.zenvevel.safe.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.AssessmentE

/**
 * Assessment result rows: what was assessed, its score ("暂无" until scored) and when.
 */
class AdapterAssessmentResult : BaseAdapter<AssessmentE>(R.layout.safe_item_list) {

    override fun convert(helper: BaseViewHolder, item: AssessmentE) {
        // A missing score shows "暂无" through defaultValue. The type label is made visible and
        // shows the organisation.
        helper.setText(R.id.tvTitle, item.examine_name).setText(R.id.tvObjectDesc, R.string.safe_assessment_score).setText(R.id.tvObject, item.examine_score.defaultValue("暂无"))
                .setText(R.id.tvDateDesc, R.string.safe_assessment_date).setText(R.id.tvDate, item.examine_time).setGone(R.id.tvType, true)
                .setText(R.id.tvType, item.organ)
    }
}
