package com.zenvevel.quality.request

/**
 * Query for quality rectification orders: paged, by section, date range and status (0 = all), or
 * one order by id.
 */
data class RRectification(
    val page: Int = -1,
    val organ_id: Int = 0,
    val start_time: String = "",
    val end_time: String = "",
    val rectify_status: Int = 0,
    val id: Int = 0,
    val page_size: Int = 20
)
