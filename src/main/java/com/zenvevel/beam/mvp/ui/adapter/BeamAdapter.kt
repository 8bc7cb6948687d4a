/*
 * Shows one image per beam piece; GlideUtil loads it from the piece's daily_progress_info_qrcode
 * into the row's ImageView.
 */
package com.zenvevel.beam.mvp.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.beam.R
import com.zenvevel.beam.entity.BeamPieceE
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil

class BeamAdapter : BaseAdapter<BeamPieceE>(R.layout.beam_item_list) {
    override fun convert(helper: BaseViewHolder, item: BeamPieceE) {
        helper.getView<ImageView>(R.id.img).apply {
            GlideUtil.display(context, item.daily_progress_info_qrcode, this)
        }
    }
}
