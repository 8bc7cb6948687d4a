package com.zenvevel.environmental

/**
 * Only organ_id is required; every filter and paging field defaults to null, so omitted ones stay
 * unset.
 */
data class REvi(
    val organ_id: Int,
    val upload_time: String? = null,
    val start: String? = null,
    val end: String? = null,
    val order: Int? = null,
    val page: Int? = null,
    val type: Int? = null,
    val page_size: Int? = null,
    /** 1 asks for the day's readings hour by hour (the dashboard's charts). */
    val hour: Int? = null
)
