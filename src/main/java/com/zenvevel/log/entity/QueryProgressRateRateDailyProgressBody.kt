/*
 * Carries daily progress query parameters; callers must pass page and rate_daily_progress_day, and
 * only the day can be reassigned afterwards.
 */
package com.zenvevel.log.entity

data class QueryProgressRateRateDailyProgressBody(
    val page: Int,
    var rate_daily_progress_day: String,
    val account_id_union: Int = 0,
    val page_size: Int = 20,
    val rate_daily_progress_id: Int = 0,
    val rate_daily_progress_ids: String = "",
    val organ_node: Int = 0,
    val rate_daily_progress_organ_id_union: Int = 0,
    val rate_daily_progress_submit_time: String = ""
)
