/*
 * Immutable value holding the criteria of a monthly plan summary query, keyed by year and
 * organ_node.
 */
package com.zenvevel.beam.entity

/**
 * Callers must pass year and organ_node, while the remaining fields fall back to 0 or an empty
 * string when omitted.
 */
data class QueryWisdomBeamMonthlyPlanSummaryBody(
    val year: String,
    val organ_node: Int,
    val account_id_union: Int = 0,
    val monthly_plan_beam_field_union: Int = 0,
    val monthly_plan_beam_field_unions: Int = 0,
    val monthly_plan_ids: String = "",
    val monthly_plan_month: String = "",
    val monthly_plan_organ_id_union: Int = 0,
    val monthly_plan_organ_id_unions: Int = 0,
    val monthly_plan_remark: String = "",
    val monthly_plan_submit_time: String = "",
    val wisdom_beam_monthly_plan_id: Int = 0
)
