/*
 * Binds each PdfRightE row into pdf_item_home_right, showing its node's project_doc. Selection
 * only toggles ivStatus and swaps the llContent background, and the text is never marked.
 */
package com.zenvevel.pdf.mvp.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.pdf.R
import com.zenvevel.pdf.entity.PdfRightE

class AdapterPdfRight : BaseAdapter<PdfRightE>(R.layout.pdf_item_home_right) {

    override fun convert(helper: BaseViewHolder, item: PdfRightE) {
        // Both branches set ivStatus and the background, so a recycled holder never keeps another
        // row's selection.
        if (item.select) {
            helper.setGone(R.id.ivStatus, true)
                .setBackgroundColor(R.id.llContent, ContextCompat.getColor(mContext, R.color.color_line_bac))
        } else {
            helper.setGone(R.id.ivStatus, false)
                .setBackgroundColor(R.id.llContent, ContextCompat.getColor(mContext, R.color.white))
        }
        helper.setText(R.id.tvRightContent, item.node.project_doc.defaultValue())


    }
}
