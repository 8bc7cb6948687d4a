package com.zenvevel.safe.request

/**
 * Assessment list query. The end of the date range comes first, as the list's presenter passes it.
 */
data class RSafeAssessment(
    val examine_time_end: String = "",
    val examine_time_start: String = "",
    val organ_node: Int = 0,
    val page: Int = -1,
    val page_size: Int = 20
)
