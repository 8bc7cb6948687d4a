/*
 * Paged query parameters where every field has a default, so callers set only what they filter on.
 */
package com.zenvevel.safe.request

/**
 * page defaults to -2 and page_size to 20.
 */
data class RCapture(
    val organ_node: Int = 0,
    val page: Int = -2,
    val smart_capture_date_start: String = "",
    val smart_capture_date_end: String = "",
    val smart_capture_status: Int = 0,
    val account_id_union: Int = 0,
    val page_size: Int = 20,
    val smart_capture_id: Int = 0,
    val smart_capture_ids: String = ""
)
