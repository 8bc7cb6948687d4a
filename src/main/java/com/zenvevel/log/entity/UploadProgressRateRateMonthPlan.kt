/*
 * Groups a month plan's ids and month with its list of UploadMonthPlanDetail rows.
 */
package com.zenvevel.log.entity

data class UploadProgressRateRateMonthPlan(
    val account_id_union: Int,
    val details: List<UploadMonthPlanDetail>,
    val rate_month_plan_id: Int,
    val rate_month_plan_month: String,
    val rate_month_plan_organ_id_union: Int
)
