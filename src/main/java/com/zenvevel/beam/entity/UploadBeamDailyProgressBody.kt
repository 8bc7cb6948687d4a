/*
 * Holds one daily progress record as plain data: scalar header fields plus a list of
 * UploadBeamDailyProgressInfoBody entries.
 */
package com.zenvevel.beam.entity

/**
 * Equality, hashCode, toString and copy are generated from all twenty constructor properties; only
 * daily_progress_pic is a var and can be reassigned in place, while other fields change only
 * through copy.
 */
data class UploadBeamDailyProgressBody(
    val account_id_union: Int,
    val daily_info: List<UploadBeamDailyProgressInfoBody>,
    val daily_progress_beam_field_union: Int,
    val daily_progress_building_unit: String,
    val daily_progress_construction_unit: String,
    val daily_progress_daily: String,
    val daily_progress_design_unit: String,
    val daily_progress_instead_unit: String,
    val daily_progress_organ_id_union: Int,
    var daily_progress_pic: String,
    val daily_progress_principal: String,
    val daily_progress_production_records: String,
    val daily_progress_remark: String,
    val daily_progress_site_supervision: String,
    val daily_progress_supervision_unit: String,
    val daily_progress_weather: String,
    val daily_progress_temperature: String,
    val daily_progress_wind: String,
    val daily_progress_humidity: String,
    val wisdom_beam_daily_progress_id: Int
)
