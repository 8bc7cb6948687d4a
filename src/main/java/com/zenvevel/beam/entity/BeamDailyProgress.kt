/*
 * Holds one daily progress record for a beam field as an immutable value: account details, site
 * conditions such as weather and temperature, the responsible units, and nested lists of daily
 * entries and pictures.
 */
package com.zenvevel.beam.entity

import java.io.Serializable

/**
 * Java serialization of this record works only if DailyInfo, Pic and the runtime list instances
 * are serializable too; otherwise writing throws NotSerializableException.
 */
data class BeamDailyProgress(
    val account_id_union: Int,
    val account_job: String,
    val account_name: String,
    val account_status: Int,
    val beam_field_bim_name: String,
    val beam_field_name: String,
    val daily_info: List<DailyInfo>,
    val daily_progress_beam_field_union: Int,
    val daily_progress_building_unit: String,
    val daily_progress_construction_unit: String,
    val daily_progress_daily: String,
    val daily_progress_design_unit: String,
    val daily_progress_humidity: String,
    val daily_progress_instead_unit: String,
    val daily_progress_organ_id_union: Int,
    val daily_progress_pic: String,
    val daily_progress_principal: String,
    val daily_progress_production_records: String,
    val daily_progress_remark: String,
    val daily_progress_site_supervision: String,
    val daily_progress_submit_time: String,
    val daily_progress_supervision_unit: String,
    val daily_progress_temperature: String,
    val daily_progress_weather: String,
    val daily_progress_wind: String,
    val organ: String,
    val organ_company: String,
    val organ_pid: Int,
    val organ_type: Int,
    val pic_list: List<Pic>,
    val wisdom_beam_daily_progress_id: Int,
    val pic_url: String
):Serializable
