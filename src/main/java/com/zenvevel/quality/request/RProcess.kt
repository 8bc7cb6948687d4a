package com.zenvevel.quality.request

/**
 * Query for process inspections: paged, by section, date range and quality state (0 = all), or by
 * a list of ids.
 */
data class RProcess(
    val page: Int = -1,
    val page_size: Int = 20,
    val position_organ_id_union: Int = 0,
    val process_inspection_end: String = "",
    val process_inspection_ids: String? = null,
    val process_inspection_start: String = "",
    val process_inspection_state: Int = 0
)
