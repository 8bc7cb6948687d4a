/*
 * Parameters for a monthly summary query over daily progress records. Only month and organ_node
 * must be given; every other field defaults to 0 or an empty string.
 */
package com.zenvevel.log.entity

data class QueryProgressRateRateDailyProgressMonthSummaryBody(
    val month: String,
    val organ_node: Int,
    val account_id_union: Int = 0,
    val rate_daily_progress_day: String = "",
    val rate_daily_progress_id: Int = 0,
    val rate_daily_progress_ids: String = "",
    val rate_daily_progress_organ_id_union: Int = 0,
    val rate_daily_progress_organ_id_unions: Int = 0,
    val rate_daily_progress_submit_time: String = ""
)
