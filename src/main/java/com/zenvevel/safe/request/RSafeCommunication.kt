package com.zenvevel.safe.request

/**
 * Communication list query: organisation, date range and page.
 */
data class RSafeCommunication(
    val organ_node: Int = 0,
    val communicate_time_start: String = "",
    val communicate_time_end: String = "",
    val page: Int = -1,
    val page_size: Int = 20
)
