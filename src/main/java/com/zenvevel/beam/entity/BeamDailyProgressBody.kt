/*
 * Bundles fields with paging values, and every field except daily_progress_daily and page has a
 * default, so callers can pass just those two.
 */
package com.zenvevel.beam.entity

data class BeamDailyProgressBody(
    val daily_progress_daily:String,
    val page: Int,
    val daily_progress_submit_time: String = "",
    val account_id_union:Int = 0,
    val daily_progress_beam_field_union:Int = 0,
    val daily_progress_ids:String = "",
    val daily_progress_organ_id_union:Int = 0,
    val page_size: Int = 20,
    val wisdom_beam_daily_progress_id:Int = 0,
    val organ_node:Int = 0
)
