/*
 * Holds one daily inspection record as an immutable value: two parallel groups of account fields,
 * the inspection's content, dates, times, position and media, and the organ fields. As a data
 * class, its equality, hashing and copy cover every property, including both FileE lists.
 */
package com.zenvevel.safe.entity

import com.zenvevel.common.view.entity.FileE

/**
 * No property is nullable, so each must be supplied on construction.
 */
data class DailyInspectionE(
        val account: String,
        val account_id: Int,
        val account_id_union: Int,
        val account_job: String,
        val account_name: String,
        val account_status: Int,
        val daily_inspection_account_id: Int,
        val daily_inspection_account_id_union: Int,
        val daily_inspection_account_job: String,
        val daily_inspection_account_name: String,
        val daily_inspection_account_status: Int,
        val daily_inspection_content: String,
        val daily_inspection_danger_area: Int,
        val daily_inspection_date: String,
        val daily_inspection_id: Int,
        val daily_inspection_pic: String,
        val daily_inspection_position: String,
        val daily_inspection_submit_time: String,
        val daily_inspection_time: String,
        val daily_inspection_video: String,
        val organ: String,
        val organ_company: String,
        val organ_pid: Int,
        val organ_type: Int,
        val pic_list: List<FileE>,
        val position_organ_id_union: Int,
        val video_list: List<FileE>
)
