/*
 * Holds one entry of a monthly plan as an immutable data class, with generated equality, hashing
 * and copy.
 */
package com.zenvevel.beam.entity

/**
 * monthly_plan_info_count defaults to 1, so any entry built without a count stands for a single
 * item.
 */
data class UploadBeamMonthPlanInfoBody(
        val monthly_plan_id_union: Int,
        val monthly_plan_info_length: Double,
        val monthly_plan_info_name: String,
        val monthly_plan_info_serial: String,
        val monthly_plan_info_type: String,
        val wisdom_beam_monthly_plan_info_id: Int,
        val action:Int,
        val monthly_plan_unit_id_union:Int,
        val monthly_plan_project_id_union:Int,
        val monthly_plan_item_number:String,
        val monthly_plan_info_count:Int=1
)
