package com.zenvevel.common.base

/**
 * A view with a paged list: told when a page has arrived or failed.
 */
interface BaseListView : BaseView {
    /**
     * Neither call carries the page's rows or the error itself.
     */
    fun loadListData()
    fun loadListError()
}
