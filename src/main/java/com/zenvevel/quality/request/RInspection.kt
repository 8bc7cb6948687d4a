package com.zenvevel.quality.request

/**
 * Query for quality daily inspections: by section node and date range, paged, or one record by
 * daily_inspection_id. Zero and empty values ask for nothing.
 */
data class RInspection(
    val organ_node: Int = 0,
    val daily_inspection_start: String = "",
    val daily_inspection_end: String = "",
    val page: Int = -1,
    val daily_inspection_id: Int = 0,
    val page_size: Int = 20
)
