/*
 * Bundles a monthly plan's header fields with its list of UploadBeamMonthPlanInfoBody entries into
 * one immutable value.
 */
package com.zenvevel.beam.entity

data class UploadBeamMonthPlanBody(
        val account_id_union: Int,
        val monthly_plan_beam_field_union: Int,
        val monthly_plan_month: String,
        val monthly_plan_organ_id_union: Int,
        val monthly_plan_remark: String,
        val plan_info: List<UploadBeamMonthPlanInfoBody>,
        val wisdom_beam_monthly_plan_id: Int
)
