package com.zenvevel.common.widget.singlepickview

/**
 * @function: 单选列表的一项
 *
 * One row of the single-pick list: a name and whether it is the picked row. The selection is a
 * plain function pair so callers write setSelect(true) and isSelect().
 **/

class SinglePickE(val name: String) {
    /**
     * Starts unselected; the adapter reads it again on every bind.
     */
    private var selected = false

    fun setSelect(select: Boolean) {
        selected = select
    }

    fun isSelect(): Boolean = selected
}
