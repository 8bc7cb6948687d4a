/*
 * Parameters for a paged month plan query. Only page and rate_month_plan_month are required, and
 * page_size defaults to 20. Unlike the summary types, organ_node here defaults to 0.
 */
package com.zenvevel.log.entity

data class QueryProgressRateRateMonthPlanBody(
    val page: Int,
    val rate_month_plan_month: String,
    val account_id_union: Int = 0,
    val page_size: Int = 20,
    val rate_month_plan_id: Int = 0,
    val rate_month_plan_ids: String = "",
    val organ_node: Int = 0,
    val rate_month_plan_organ_id_union: Int = 0,
    val rate_month_plan_submit_time: String = ""
)
