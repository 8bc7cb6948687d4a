package com.zenvevel.quality.entity

import com.zenvevel.common.view.entity.FileE

/**
 * One quality daily inspection as the inspection queries return it. Every field has a default, so
 * a record that lacks a field (one the server has not joined in, such as the names or the file
 * lists) still reads as "" or an empty list.
 */
data class DailyInspectionE(
        val account: String = "",
        val account_id: Int = 0,
        val account_id_union: Int = 0,
        val account_job: String = "",
        val account_name: String = "",
        val account_status: Int = 0,
        val daily_inspection_account_id: Int = 0,
        val daily_inspection_account_id_union: Int = 0,
        val daily_inspection_account_job: String = "",
        val daily_inspection_account_name: String = "",
        val daily_inspection_account_status: Int = 0,
        val daily_inspection_content: String = "",
        val daily_inspection_date: String = "",
        val daily_inspection_id: Int = 0,
        val daily_inspection_pic: String = "",
        val daily_inspection_position: String = "",
        val daily_inspection_submit_time: String = "",
        val daily_inspection_time: String = "",
        val daily_inspection_video: String = "",
        val organ: String = "",
        val organ_company: String = "",
        val organ_pid: Int = 0,
        val organ_type: Int = 0,
        val pic_list: List<FileE> = listOf(),
        val position_organ_id_union: Int = 0,
        val video_list: List<FileE> = listOf()
)
