/*
 * Holds one record made of organization identifiers, a recorded trouble with its checker,
 * responsible account, limit and status, and the rectification answering it, plus attached FileE
 * entries. As a data class, it gets value equality, copy and toString over every property.
 */
package com.zenvevel.quality.entity

import com.zenvevel.common.view.entity.FileE

/**
 * Every property is a non-null val, so each must be supplied at construction.
 * trouble_rectify_files is a String kept apart from file_list. The Int codes trouble_status and
 * organ_type are not checked here.
 */
data class DangerDetail(
    val organ: String,
    val organ_company: String,
    val organ_id: Int,
    val organ_id_union: Int,
    val organ_pid: Int,
    val organ_token: String,
    val organ_token_name: String,
    val organ_type: Int,
    val trouble_check_account_id_union: Int,
    val trouble_check_account_name: String,
    val trouble_check_organ: String,
    val trouble_check_organ_id_union: Int,
    val trouble_content: String,
    val trouble_date: String,
    val trouble_demand: String,
    val trouble_duty_account_id_union: Int,
    val trouble_duty_account_name: String,
    val trouble_id: Int,
    val trouble_id_union: Int,
    val trouble_limit: String,
    val trouble_number: String,
    val trouble_organ: String,
    val trouble_problem: String,
    val trouble_rectify_date: String,
    val trouble_rectify_desc: String,
    val trouble_rectify_duty_account_id_union: Int,
    val trouble_rectify_duty_account_name: String,
    val trouble_rectify_files: String,
    val trouble_rectify_id: Int,
    val trouble_rectify_item: String,
    val trouble_status: Int,

    val file_list: List<FileE>
)
