/*
 * Binds each PdfLeftE row into pdf_item_home_left and shows its node's project_doc as the row
 * text. The row's select flag picks the colours: theme background with white text, or white
 * background with aux-coloured text, and it also toggles viewPoint. setKeyword only stores a word,
 * and marked() applies it when a row is next bound.
 */
package com.zenvevel.pdf.mvp.ui.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.pdf.R
import com.zenvevel.pdf.entity.PdfLeftE

class AdapterPdfLeft : BaseAdapter<PdfLeftE>(R.layout.pdf_item_home_left) {
    /** The search word marked in the rows' names (the search layer's results); null marks nothing. */
    private var keyword: String? = null

    /**
     * Nothing is redrawn here, so rows already on screen keep their old marking until the list is
     * refreshed.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    /** [text] with each occurrence of the keyword in the theme colour; a selected row keeps its plain white text. */
    private fun marked(text: String, selected: Boolean): CharSequence {
        val word = keyword
        if (selected || word.isNullOrEmpty()) return text
        val span = SpannableString(text)
        // Matching is case-sensitive, and the matches do not overlap; for example, "aa" in "aaaa"
        // colours positions 0–2 and 2–4.
        var at = text.indexOf(word)
        while (at >= 0) {
            span.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_theme)), at, at + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Searching again from the end of the match moves the loop forward, and the loop stops
            // once indexOf returns -1.
            at = text.indexOf(word, at + word.length)
        }
        return span
    }

    override fun convert(helper: BaseViewHolder, item: PdfLeftE) {
        // Both branches set the same three properties, so a recycled holder never keeps the
        // previous row's look.
        if (item.select) {
            helper.setGone(R.id.viewPoint, true)
                .setTextColor(R.id.tvLeftContent, ContextCompat.getColor(mContext, R.color.white))
                .setBackgroundColor(R.id.rlContent, ContextCompat.getColor(mContext, R.color.color_theme))
        } else {
            helper.setGone(R.id.viewPoint, false)
                .setTextColor(R.id.tvLeftContent, ContextCompat.getColor(mContext, R.color.color_tv_aux))
                .setBackgroundColor(R.id.rlContent, ContextCompat.getColor(mContext, R.color.white))
        }

        helper.setText(R.id.tvLeftContent, marked(item.node.project_doc.defaultValue(), item.select))
    }
}
