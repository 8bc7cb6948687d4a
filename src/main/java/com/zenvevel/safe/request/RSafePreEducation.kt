package com.zenvevel.safe.request

/**
 * Pre-job education list query: organisation, date range and page.
 */
data class RSafePreEducation(
    val organ_node: Int = 0,
    val education_time_start: String = "",
    val education_time_end: String = "",
    val page: Int = -1,
    val page_size: Int = 20
)
