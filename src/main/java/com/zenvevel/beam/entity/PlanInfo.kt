package com.zenvevel.beam.entity

import java.io.Serializable

/**
 * Holds one monthly plan info row: integer ids, a count, a Double length, and string name, serial,
 * type and item number, all made Serializable.
 */
data class PlanInfo(
    val monthly_plan_id_union: Int,
    val monthly_plan_info_count: Int,
    val monthly_plan_info_length: Double,
    val monthly_plan_info_name: String,
    val monthly_plan_info_serial: String,
    val monthly_plan_info_type: String,
    val wisdom_beam_monthly_plan_info_id: Int,
    val monthly_plan_unit_id_union: Int,
    val monthly_plan_project_id_union: Int,
    val monthly_plan_item_number: String
): Serializable
