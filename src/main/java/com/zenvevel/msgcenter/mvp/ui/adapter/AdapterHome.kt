/*
 * Renders one summary row per message module: its name, its total count with the number colored
 * blue, and its icon. When the module has unread messages, it also shows a red unread count and a
 * red dot.
 */
package com.zenvevel.msgcenter.mvp.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.msgcenter.R
import com.zenvevel.msgcenter.entity.MsgHomeE

class AdapterHome : BaseAdapter<MsgHomeE>(R.layout.msg_item_home) {

    override fun convert(helper: BaseViewHolder, item: MsgHomeE) {
        var str = "共" + item.msg_counts + "条消息"
        // The indices 1 and length-3 bracket exactly the count's digits, skipping the fixed prefix
        // and suffix; for a count of 12 the text has length 6 and the range is 1 to 3.
        val s = StringUtil.getSpannableString(str, Color.BLUE, 1, str.length - 3)
        helper.setText(R.id.tvName, item.module_chn.defaultValue("其他管理"))
                .setText(R.id.tvCount, s)
                .setImageResource(R.id.icon, item.icon)
        // In this library setGone(id, true) makes a view visible and false hides it, so the badge
        // and dot appear only when there are unread messages.
        if (item.msg_new_counts > 0) {
            str = "未读" + item.msg_new_counts + "条"
            val ss = StringUtil.getSpannableString(str, Color.RED, 2, str.length - 1)
            helper.setGone(R.id.tvNewCount, true)
                    .setGone(R.id.redPoint, true)
                    .setText(R.id.tvNewCount, ss)
        } else {
            helper.setGone(R.id.tvNewCount, false)
            helper.setGone(R.id.redPoint, false)
        }
    }
}
