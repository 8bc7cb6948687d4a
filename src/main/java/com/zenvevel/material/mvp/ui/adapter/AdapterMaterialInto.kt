package com.zenvevel.material.mvp.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.material.R
import com.zenvevel.material.entity.MaterialIntoE

/**
 * Adapter that binds each MaterialIntoE row into the material_item_into layout, showing name,
 * model, date, serial, quantity, price, total and supplier.
 */
class AdapterMaterialInto : BaseAdapter<MaterialIntoE>(R.layout.material_item_into) {

    /**
     * Quantity is formatted with NumberUtil.setDecimalNoZero at 4 decimals and gets the item's
     * unit appended; price and total use 2 decimals and get the yuan string appended.
     */
    override fun convert(helper: BaseViewHolder, item: MaterialIntoE) {
          // changeInComeColor runs while this chain's tvInCome argument is built, so the colour is
          // applied to that view first. Click listeners on itemContent and btnEdit let child-click
          // handling tell a row tap from an edit tap.
          helper
              .setText(R.id.tvName, defaultValue(item.material_information_name))
              .setText(R.id.tvModel, defaultValue(item.material_information_specification))
              .setText(R.id.tvDate, defaultValue(item.approach_count_time))
              .setText(R.id.tvInComeStr, mContext.getString(R.string.material_in_come))
              .setText(R.id.tvInCome, changeInComeColor(helper, item))
              .setText(
                  R.id.tvNum,
                  NumberUtil.setDecimalNoZero(item.approach_count_num, 4) + item.material_information_Unit
              )
              .setText(
                  R.id.tvPrice,
                  NumberUtil.setDecimalNoZero(item.approach_count_price, 2) + mContext.getString(R.string.yuan)
              )
              .setText(
                  R.id.tvTotal,
                  NumberUtil.setDecimalNoZero(item.approach_count_total, 2) + mContext.getString(R.string.yuan)
              )
              .setText(R.id.tvSupplierStr, mContext.getString(R.string.material_supplier))
              .setText(R.id.tvSupplier, defaultValue(item.supply_unit))
              .addOnClickListener(R.id.itemContent)
              .addOnClickListener(R.id.btnEdit)
    }

    // Sets the income text colour and returns the serial to show in it
    private fun changeInComeColor(helper: BaseViewHolder, item: MaterialIntoE): String {
            // The colour is the same for every item, but setting it on each bind overwrites any
            // colour a recycled view carried.
            helper.setTextColor(
                R.id.tvInCome,
                ContextCompat.getColor(mContext, R.color.color_tv_main)
            )
            // The returned serial becomes tvInCome's text in convert.
            return defaultValue(item.approach_count_serial)
    }


}
