/*
 * Parameters for a yearly summary query over month plans. Only year and organ_node must be given;
 * each remaining field defaults to 0 or an empty string.
 */
package com.zenvevel.log.entity

data class QueryProgressRateRateMonthPlanSummary(
    val year: String,
    val organ_node: Int,
    val account_id_union: Int = 0,
    val rate_month_plan_id: Int = 0,
    val rate_month_plan_ids: String = "",
    val rate_month_plan_month: String = "",
    val rate_month_plan_organ_id_union: Int = 0,
    val rate_month_plan_organ_ids: Int = 0,
    val rate_month_plan_submit_time: String = ""
)
