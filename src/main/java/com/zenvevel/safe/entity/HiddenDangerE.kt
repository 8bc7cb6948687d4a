/*
 * Holds one read-only record joining organization fields with a trouble entry, whose check, duty
 * and rectify-duty accounts each appear as an id and a name.
 */
package com.zenvevel.safe.entity

/**
 * Every property is non-nullable, so each must be supplied; equality and copy cover them all.
 */
data class HiddenDangerE(
    val organ: String,
    val organ_company: String,
    val organ_id: Int,
    val organ_id_union: Int,
    val organ_pid: Int,
    val trouble_status: Int,
    val organ_token: String,
    val organ_token_name: String,
    val organ_type: Int,
    val trouble_check_account_id_union: Int,
    val trouble_check_account_name: String,
    val trouble_check_organ: String,
    val trouble_content: String,
    val trouble_date: String,
    val trouble_demand: String,
    val trouble_duty_account_id_union: Int,
    val trouble_duty_account_name: String,
    val trouble_id: Int,
    val trouble_limit: String,
    val trouble_number: String,
    val trouble_organ: String,
    val trouble_problem: String,
    val trouble_rectify_duty_account_id_union: Int,
    val trouble_rectify_duty_account_name: String
)
