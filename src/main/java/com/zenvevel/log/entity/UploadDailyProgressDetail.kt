/*
 * Holds one record as an immutable value whose equality, hashing, copy and toString come from all
 * twelve constructor fields.
 */
package com.zenvevel.log.entity

/**
 * Every parameter is non-null with no default, so callers must supply all twelve; dates stay
 * unparsed, unchecked strings.
 */
data class UploadDailyProgressDetail(
    val rate_daily_progress_detail_construction: String,// 工程内容摘要
    val rate_daily_progress_detail_daily_id_union: Int,// 日志id
    val rate_daily_progress_detail_date: String,// 施工日期
    val rate_daily_progress_detail_day: String,
    val rate_daily_progress_detail_num: Double,// 实完数量
    val rate_daily_progress_detail_organ_id_union: Int,// 施工方
    val rate_daily_progress_detail_project_build_id_union: Int,// 工程施工id
    val rate_daily_progress_detail_project_item_number: String,
    val rate_daily_progress_detail_supervision: String,// 监理意见
    val rate_daily_progress_detail_unit: String,// 单位
    val rate_daily_progress_detail_ext_num: Double,
    val rate_daily_progress_detail_ext_unit: String
)
