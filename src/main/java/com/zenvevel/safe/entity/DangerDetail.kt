/*
 * Holds one immutable trouble record with its organization, checking, duty and rectification
 * fields plus FileE attachments; it has no logic beyond the equals, hashCode, toString, copy and
 * componentN members Kotlin generates for data classes.
 */
package com.zenvevel.safe.entity

import com.zenvevel.common.view.entity.FileE

/**
 * All 32 properties are non-null with no defaults, so every constructor call must supply each
 * value; dates such as trouble_date stay plain strings and are not parsed here.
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
