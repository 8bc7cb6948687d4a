package com.zenvevel.common.util

import android.content.Context
import com.jess.arms.mvp.IView
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.layer.DialogUtil

/**
 * Picks one of the organisation sections of the signed-in account. The sections are fetched once
 * per login and kept.
 */
object SectionUtil {
    private var sections: List<Node>? = null

    fun clearCache() {
        sections = null
    }

    /**
     * Shows the sections to pick from; [complete] gets the picked name and organisation id.
     * Without [canChooseCompany] the nodes that others belong to (the company and project levels)
     * are left out; with [addZero] an "all" entry with id 0 comes first.
     */
    fun showDialog(
        context: Context,
        view: IView? = null,
        canChooseCompany: Boolean = true,
        addZero: Boolean = true,
        complete: (String, Int) -> Unit
    ) {
        val cached = sections
        if (cached != null) {
            pick(context, cached, canChooseCompany, addZero, complete)
            return
        }
        CommonRequestUtils.getSection(context, view, onNext = {
            sections = it
            pick(context, it, canChooseCompany, addZero, complete)
        })
    }

    private fun pick(context: Context, nodes: List<Node>, canChooseCompany: Boolean, addZero: Boolean, complete: (String, Int) -> Unit) {
        val choices = mutableListOf<Pair<String, Int>>()
        if (addZero) choices.add("全部" to 0)
        nodes.filter { node -> canChooseCompany || nodes.none { it.organ_pid == node.organ_id } }
            .forEach { choices.add(it.organ to it.organ_id) }
        DialogUtil.showSinglePickDialog(context, "选择单位", choices.map { it.first }, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                complete(selStr, choices[position].second)
            }
        })
    }
}
