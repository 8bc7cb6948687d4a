/*
 * Bundles fields with paging values, and only page and info_search have no default, while
 * page_size defaults to 20 and the other integers to 0.
 */
package com.zenvevel.beam.entity

data class BeamDailyProgressInfoBody(
    val daily_progress_info_beam_field_union:Int = 0,
    val page: Int,
    val info_search: String,
    val daily_progress_info_self_key:String = "",
    val daily_progress_id_union:Int = 0,
    val daily_progress_info_name:String = "",
    val daily_progress_info_serial:String = "",
    val daily_progress_info_type:String = "",
    val monthly_plan_info_ids:String = "",
    val page_size: Int = 20,
    val wisdom_beam_daily_progress_info_id:Int = 0
)
