/*
 * Holds the filter and paging fields of one daily-progress info group query as an immutable value.
 */
package com.zenvevel.beam.entity

/**
 * Only the beam field union is required; the string filters default to empty, the ids to zero,
 * page to -1 and page_size to 20.
 */
data class QueryWisdomBeamDailyProgressInfoGroupBody(
        val daily_progress_info_beam_field_union: Int,
        val daily_progress_id_union: Int = 0,
        val daily_progress_info_name: String = "",
        val daily_progress_info_self_key: String = "",
        val daily_progress_info_serial: String = "",
        val daily_progress_info_type: String = "",
        val daily_progress_organ_id_union: Int = 0,
        val info_search: String = "",
        val monthly_plan_info_ids: String = "",
        val page: Int = -1,
        val page_size: Int = 20,
        val wisdom_beam_daily_progress_info_id: Int = 0
)
