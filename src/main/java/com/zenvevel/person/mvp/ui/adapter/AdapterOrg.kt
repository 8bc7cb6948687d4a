/*
 * Binds an organisation tree list: item type 0 rows use the parent layout, type 1 rows use the
 * child layout, and each row is indented by its level. Parent arrows expand or collapse rows in
 * place. A tap on a parent row body, or on a whole child row, goes to the one OnChildClickListener
 * given to setCallback. The constructor's type sets the mode: 1 shows selection and hides counts,
 * 2 shows checked against total, and any other value shows the plain total.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.addPrefixAndSuffix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.R
import me.jessyan.autosize.utils.AutoSizeUtils

class AdapterOrg(val type: Int = 0) : BaseMultiItemQuickAdapter<OrgEntity, BaseViewHolder>(mutableListOf()) {

    /**
     * Stays null until setCallback is called; until then clicks are dropped, because every call
     * site uses ?.
     */
    private var callback: OnChildClickListener? = null

    fun setCallback(callback: OnChildClickListener?) {
        this.callback = callback
    }

    /**
     * These keys must match the item type each OrgEntity reports: 0 maps to the parent layout and
     * 1 to the child layout.
     */
    init {
        addItemType(0, R.layout.person_item_org_parent_layout)
        addItemType(1, R.layout.person_item_org_child_layout)
    }

    /**
     * For example, level 2 gives a left margin of mm2px(30) times 2, with 6mm converted to pixels
     * above and below.
     */
    override fun convert(helper: BaseViewHolder, item: OrgEntity) {
        // Indent each row according to its depth in the organisation tree
        DeviceUtil.setMargins(
            helper.itemView,
            AutoSizeUtils.mm2px(helper.itemView.context, 30f) * item.level,
            AutoSizeUtils.mm2px(helper.itemView.context, 6f),
            0,
            AutoSizeUtils.mm2px(helper.itemView.context, 6f)
        )
        // Any view type other than 1 is bound as a parent row, so its layout must have the parent
        // view ids.
        if (helper.itemViewType != 1) {
            helper.setText(R.id.tvParentName, defaultValue(item.node.organ))
                .setText(R.id.tvParentCount, "${item.node.account_counts}".addPrefixAndSuffix("【", "人】"))
            if (item.isExpanded) helper.setImageResource(R.id.icon, R.mipmap.btn_personal_arrowdown)
            else helper.setImageResource(R.id.icon, R.mipmap.btn_personal_arrowright)
            helper.getView<View>(R.id.icon).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The position is read at click time rather than captured at bind time,
                    // because expanding or collapsing rows above shifts it; false turns off
                    // animation.
                    val pos = helper.adapterPosition
                    if (item.isExpanded) collapse(pos, false) else expand(pos, false)
                }
            })
            helper.getView<View>(R.id.list_item).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    callback?.onChildClick(item, helper.adapterPosition)
                }
            })
            // Mode 1: the checked flag sets the selected state of both the row and the name, and
            // the count view is set GONE.
            if (type == 1) {
                helper.getView<View>(R.id.list_item).isSelected = item.node.checked
                helper.setGone(R.id.tvParentCount, false)
                helper.getView<TextView>(R.id.tvParentName).isSelected = item.node.checked
            }

            // Mode 2 replaces the plain total only when something is checked: with 3 of 10
            // checked, the text becomes 【3人/10人】, and "3人" is passed as the keyword with the theme
            // colour. At 0, the bracketed total set above stays.
            if (type == 2 && item.node.checked_counts > 0) {
                helper.setText(
                    R.id.tvParentCount, StringUtil.matcherKeyword(
                        "${item.node.checked_counts}人", "【${item.node.checked_counts}人/${item.node.account_counts}人】", helper.itemView.context.resources.getColor(
                            R.color.color_theme
                        )
                    )
                )
            }
        } else {
            helper.setText(R.id.tvName, defaultValue(item.node.organ))
                .setText(R.id.tvCount, "${item.node.account_counts}".addPrefixAndSuffix("【", "人】"))
                .itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        callback?.onChildClick(item, helper.adapterPosition)
                    }
                })
            // Same mode rules as the parent branch, applied to the child view ids and to the whole
            // item view.
            if (type == 1) {
                helper.itemView.isSelected = item.node.checked
                helper.setGone(R.id.tvCount, false)
                helper.getView<TextView>(R.id.tvName).isSelected = item.node.checked
            }

            if (type == 2 && item.node.checked_counts > 0) {
                helper.setText(
                    R.id.tvCount, StringUtil.matcherKeyword(
                        "${item.node.checked_counts}人", "【${item.node.checked_counts}人/${item.node.account_counts}人】", helper.itemView.context.resources.getColor(
                            R.color.color_theme
                        )
                    )
                )
            }
        }

    }

    /**
     * Gets the clicked entity and its adapter position as read at the moment of the click.
     */
    interface OnChildClickListener {
        fun onChildClick(org: OrgEntity, position: Int)
    }
}
