package com.zenvevel.safe.request

/**
 * The replies (and their denials) of one rectification.
 */
data class RRectificationDetailList(
    val rectify_id_union: Int,
    val page: Int = -1,
    val page_size: Int = 20
)
