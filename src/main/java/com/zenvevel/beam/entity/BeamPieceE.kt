/*
 * Holds one flat, immutable record of 48 values, each a non-null Int or String, with no logic of
 * its own. Every property has no default, so a caller must supply all 48 values to build one, and
 * none can be absent or null.
 */
package com.zenvevel.beam.entity

/**
 * Being a data class, it gets equals, hashCode, toString, copy and componentN over all 48
 * properties, so two instances are equal only when every value matches. Flag-like values such as
 * beam_field_is_show are plain Ints and dates are plain Strings, so no range or format is checked
 * here.
 */
data class BeamPieceE(

    val account_id_union: Int,
    val wisdom_beam_daily_progress_info_id: Int,
    val beam_field_bim_name: String,
    val beam_field_cap: Int,
    val beam_field_deadline: Int,
    val beam_field_end_date: String,
    val beam_field_id: Int,
    val beam_field_introduction: String,
    val beam_field_is_bim: Int,
    val beam_field_is_show: Int,
    val beam_field_name: String,
    val beam_field_organ_id_union: Int,
    val beam_field_preset: Int,
    val beam_field_start_date: String,
    val beam_field_submit_time: String,
    val beam_field_total: Int,
    val beam_field_tz: Int,
    val daily_progress_beam_field_union: Int,
    val daily_progress_daily: String,
    val daily_progress_id_union: Int,
    val daily_progress_info_beam_field_union: Int,
    val daily_progress_info_bz: String,
    val daily_progress_info_bz_num: String,
    val daily_progress_info_cl: String,
    val daily_progress_info_cl_num: String,
    val daily_progress_info_construction_unit: String,
    val daily_progress_info_jl: String,
    val daily_progress_info_jz: String,
    val daily_progress_info_length: Int,
    val daily_progress_info_lm: String,
    val daily_progress_info_lm_num: String,
    val daily_progress_info_name: String,
    val daily_progress_info_qrcode: String,
    val daily_progress_info_self_key: String,
    val daily_progress_info_serial: String,
    val daily_progress_info_tong: String,
    val daily_progress_info_type: String,
    val daily_progress_info_yf: String,
    val daily_progress_info_yh: String,
    val daily_progress_info_zl: String,
    val organ: String,
    val organ_id: Int,
    val organ_pid: Int,
    val organ_type: Int,
    val url: String,
    val wisdom_beam_daily_progress_info_is_finished: Int,
    val wisdom_beam_piece_position: Int,
    val wisdom_beam_piece_status: Int
)
