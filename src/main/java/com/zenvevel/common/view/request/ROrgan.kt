package com.zenvevel.common.view.request

/**
 * node_id limits the organisations to one permission node; 0 asks for all.
 */
data class ROrgan(
    var node_id: Int = 0,
    var page: Int = -1,
    var page_size: Int = 20
)
