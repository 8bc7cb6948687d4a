package com.zenvevel.common.view.request

/**
 * msg_type 0 is every type; msg_status 1 is unread, 0 every status; page -1 is no paging.
 */
data class RQueryMsg(
    val account_id_union: Int,
    val module_parent_eng_union: String,
    val module_eng_union: String,
    val msg_type: Int,
    val msg_status: Int,
    val page: Int,
    val page_size: Int
)
