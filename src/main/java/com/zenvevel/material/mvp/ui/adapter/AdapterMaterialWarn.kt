/*
 * Binds one usage record per row, with numbers formatted the same way as on the intake screens:
 * quantity up to 4 decimals plus unit, price and amount up to 2 decimals plus the currency suffix.
 */
package com.zenvevel.material.mvp.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.material.R
import com.zenvevel.material.entity.MaterialStatisticE

/**
 * The usage records: material and spec, date, using team, quantity, price, amount and the warning
 * level in its colour. Taps on the row and on its edit button are child clicks.
 */
class AdapterMaterialWarn : BaseAdapter<MaterialStatisticE>(R.layout.material_item_warn) {
    override fun convert(helper: BaseViewHolder, item: MaterialStatisticE) {
        // The level text is shown as it comes from defaultValue, and the colour is chosen from
        // that same text.
        val level = defaultValue(item.usage_statistics_waring_level)
        // The colour is chosen by comparing the text with three localized level strings. Any other
        // text gets the main text colour.
        val color = when (level) {
            mContext.getString(R.string.material_warn_1evel_1) -> R.color.material_warn_1evel_color1
            mContext.getString(R.string.material_warn_1evel_2) -> R.color.material_warn_1evel_color2
            mContext.getString(R.string.material_warn_1evel_3) -> R.color.material_warn_1evel_color3
            else -> R.color.color_tv_main
        }
        helper.setText(R.id.tvName, defaultValue(item.material_information_name))
                .setText(R.id.tvModel, defaultValue(item.material_information_specification))
                .setText(R.id.tvDate, defaultValue(item.usage_statistics_time))
                .setText(R.id.tvUnitUse, defaultValue(item.use_organ))
                .setText(R.id.tvNum, NumberUtil.setDecimalNoZero(item.usage_statistics_quantity, 4) + item.material_information_Unit.orEmpty())
                .setText(R.id.tvPrice, NumberUtil.setDecimalNoZero(item.usage_statistics_price, 2) + mContext.getString(R.string.yuan))
                .setText(R.id.tvTotal, NumberUtil.setDecimalNoZero(item.usage_statistics_amount, 2) + mContext.getString(R.string.yuan))
                .setText(R.id.tvWarnLevel, level)
                .setTextColor(R.id.tvWarnLevel, ContextCompat.getColor(mContext, color))
                .addOnClickListener(R.id.itemContent)
                .addOnClickListener(R.id.btnEdit)
    }
}
