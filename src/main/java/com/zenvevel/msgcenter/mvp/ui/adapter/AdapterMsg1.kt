package com.zenvevel.msgcenter.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.config.ModuleUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.widget.SwipeMenuView
import com.zenvevel.msgcenter.R
import java.util.Locale

/**
 * Messages of one tab: title, text, module and time, a red dot while unread (msg_status 1). A row
 * swipes open to its read and delete buttons; in check style ([checkStyle]) it shows its check
 * mark instead and does not swipe. Row, read and delete taps go through the child click listener.
 */
class AdapterMsg1 : BaseAdapter<MsgE>(R.layout.msg_item_msg) {

    /**
     * Rows pick up a change only when rebound through convert, so a notify must follow it.
     */
    var checkStyle: Boolean = false

    override fun convert(helper: BaseViewHolder, item: MsgE) {
        // Matched case-insensitively against the enum names, with Locale.ROOT keeping the
        // upper-casing independent of the device language. An unknown or blank module falls back
        // to OTHER.
        val module = ModuleUtil.ModuleConfig.values().firstOrNull { it.name == item.module_eng_union.uppercase(Locale.ROOT) }
                ?: ModuleUtil.ModuleConfig.OTHER
        // setGone(id, true) shows the view here, so the dot and read button appear only while
        // msg_status is 1. A msg_time of 0 or less leaves the time blank.
        helper.setText(R.id.tvTitle, item.msg_title)
                .setText(R.id.tvContent, item.msg)
                .setText(R.id.tvModule, module.title)
                .setText(R.id.tvTime, if (item.msg_time > 0) TimeUtil.timeToFormat(item.msg_time) else "")
                .setGone(R.id.redPoint, item.msg_status == 1)
                .setGone(R.id.btnRead, item.msg_status == 1)
                .setGone(R.id.ivCheck, checkStyle)
                .addOnClickListener(R.id.rlItem)
                .addOnClickListener(R.id.btnRead)
                .addOnClickListener(R.id.btnDel)
        // Set on every bind, since row views are recycled.
        helper.getView<android.view.View>(R.id.ivCheck).isSelected = item.check
        // Swiping is off in check style, so a drag cannot open the menu while picking.
        helper.getView<SwipeMenuView>(R.id.swipe).setSwipeEnable(!checkStyle)
    }
}
