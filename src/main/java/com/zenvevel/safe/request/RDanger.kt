/*
 * Immutable danger query parameters covering organ node, trouble date range, ids and paging, with
 * twenty rows per page unless set otherwise.
 */
package com.zenvevel.safe.request

data class RDanger(
    val organ_node: Int = 0,
    val trouble_date_start: String = "",
    val trouble_date_end: String = "",
    val page: Int = -1,
    val danger_id: Int = 0,
    val page_size: Int = 20,
    val trouble_id: Int = 0
)
