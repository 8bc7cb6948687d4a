/*
 * Holds one immutable record of twenty read-only Int and String values, with no behaviour beyond
 * what a Kotlin data class generates.
 */
package com.zenvevel.beam.entity

/**
 * equals, hashCode, toString, copy and componentN cover every property in declaration order, so
 * reordering parameters shifts destructuring positions.
 */
data class BeamFieldStat(
    val account_id_union: Int,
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
    val built_counts: Int,
    val prog_counts: Int,
    val span_counts: Int,
    val work_counts: Int
)
