/*
 * Binds each module entry to one main-screen row. The first Int is read as a string resource for
 * the name, and the second as the icon drawable. The String and ModuleParentEng parts are not used
 * here.
 */
package com.zenvevel.g360.mvp.ui.activity.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.g360.R

class AdapterMain(d:MutableList<Quadruple<Int,Int,String,PermissionOperateUtil.ModuleParentEng>>) : BaseAdapter<Quadruple<Int,Int,String,PermissionOperateUtil.ModuleParentEng>>(R.layout.item_main_activity,d) {
    override fun convert(helper: BaseViewHolder, item: Quadruple<Int, Int, String, PermissionOperateUtil.ModuleParentEng>) {
        // Both Ints must be valid resource ids. Otherwise the resource lookup fails while the row
        // is bound.
        helper.setText(R.id.tvModuleName,mContext.resources.getString(item.first))
            .setImageResource(R.id.iconModule,item.second)
    }
}
