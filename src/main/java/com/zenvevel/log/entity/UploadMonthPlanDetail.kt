/*
 * Holds one month plan detail row as read-only values; UploadProgressRateRateMonthPlan carries a
 * list of these in its details field.
 */
package com.zenvevel.log.entity

/**
 * The generated equals and hashCode compare all nine fields.
 */
data class UploadMonthPlanDetail(
    val rate_month_plan_detail_month: String,
    val rate_month_plan_detail_num: Double,
    val rate_month_plan_detail_organ_id_union: Int,
    val rate_month_plan_detail_plan_id_union: Int,
    val rate_month_plan_detail_project_build_id_union: Int,
    val rate_month_plan_detail_project_item_number: String,
    val rate_month_plan_detail_unit: String,
    val rate_month_plan_detail_ext_num: Double,
    val rate_month_plan_detail_ext_unit: String
)
