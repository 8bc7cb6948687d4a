package com.zenvevel.pdf.mvp.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.pdf.R
import com.zenvevel.pdf.entity.PdfLeftE

/**
 * Row style follows the item's select flag, so changing the selection means updating the flag and
 * rebinding the row.
 */
class AdapterPdfLeft : BaseAdapter<PdfLeftE>(R.layout.pdf_item_home_left) {
    override fun convert(helper: BaseViewHolder, item: PdfLeftE) {
        if (item.select) {
            // Every styled view is set in both branches, so a recycled row never keeps the
            // previous item's highlight.
            helper.setGone(R.id.viewPoint, true)
                .setTextColor(R.id.tvLeftContent, ContextCompat.getColor(mContext, R.color.white))
                .setBackgroundColor(R.id.rlContent, ContextCompat.getColor(mContext, R.color.color_theme))
        } else {
            helper.setGone(R.id.viewPoint, false)
                .setTextColor(R.id.tvLeftContent, ContextCompat.getColor(mContext, R.color.color_tv_aux))
                .setBackgroundColor(R.id.rlContent, ContextCompat.getColor(mContext, R.color.white))
        }

        // defaultValue() keeps a missing project_doc from reaching setText.
        helper.setText(R.id.tvLeftContent, item.node.project_doc.defaultValue())
    }
}
