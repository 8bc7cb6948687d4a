/*
 * Immutable inspection query parameters; every field has a default, so callers pass only the
 * filters they need.
 */
package com.zenvevel.safe.request

data class RInspection(
    val organ_node: Int = 0,
    val daily_inspection_start: String = "",
    val daily_inspection_end: String = "",
    val page: Int = -1,
    val daily_inspection_id: Int = 0,
    val page_size: Int = 20
)
