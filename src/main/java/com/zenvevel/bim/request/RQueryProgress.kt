/*
 * Request body for a progress query; every field has a default, so callers pass by name only the
 * fields they set.
 */
package com.zenvevel.bim.request

data class RQueryProgress(
    val start_date: String = "",
    val end_date: String = "",
    val bridge_unit_id: Int = 0,
    val bridge_project_id: Int = 0,
    val is_all_count: Int = 1,
    val organ_node: Int = 0,
    val page: Int = -1,
    val page_size: Int = 20
)
