/*
 * Immutable value holding the criteria of a daily progress month summary query.
 */
package com.zenvevel.beam.entity

/**
 * Only month and organ_node are required, and every other field defaults to 0 or an empty string.
 */
data class QueryWisdomBeamDailyProgressMonthSummaryBody(
    val month: String,
    val organ_node: Int,
    val account_id_union: Int = 0,
    val daily_progress_beam_field_union: Int = 0,
    val daily_progress_beam_field_unions: Int = 0,
    val daily_progress_daily: String = "",
    val daily_progress_ids: String = "",
    val daily_progress_organ_id_union: Int = 0,
    val daily_progress_organ_id_unions: Int = 0,
    val daily_progress_submit_time: String = "",
    val wisdom_beam_daily_progress_id: Int = 0
)
