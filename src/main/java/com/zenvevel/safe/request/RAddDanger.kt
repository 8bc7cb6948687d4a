/*
 * Immutable request value holding integer ids and text fields for one record, with generated
 * equality, copy and toString.
 */
package com.zenvevel.safe.request

/**
 * Every parameter except trouble_id must be passed; trouble_id defaults to 0.
 */
data class RAddDanger(
    val organ_id_union: Int,
    val trouble_check_account_id_union: Int,
    val trouble_check_organ_id_union: Int,
    val trouble_check_organ: String,
    val trouble_content: String,
    val trouble_date: String,
    val trouble_demand: String,
    val trouble_duty_account_id_union: Int,
    val trouble_limit: String,
    val trouble_number: String,
    val trouble_organ: String,
    val trouble_problem: String,
    val trouble_rectify_duty_account_id_union: Int,
    val trouble_id: Int = 0
)
