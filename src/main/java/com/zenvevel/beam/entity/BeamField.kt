/*
 * Holds one flat, immutable record joining a beam field's own settings with account, organization,
 * daily-progress unit and project details. Nothing here computes or checks data. The type only
 * carries values, and the equality, hashing, copy and toString that a data class generates cover
 * every constructor property.
 */
package com.zenvevel.beam.entity

/**
 * Every property is a non-null String or Int, so each one must be supplied at construction and
 * none can hold null. Start, end and submit times stay raw Strings with no parsing or validation.
 * All properties are read-only vals, so a call such as copy(beam_field_name = ...) is the way to
 * change one value.
 */
data class BeamField(
                     val account_id_union: Int,
                     val account_job: String,
                     val account_name: String,
                     val account_pic: String,
                     val account_status: Int,
                     val beam_count: Int,
                     val beam_field_bim_name: String,
                     val beam_field_cap: Int,
                     val beam_field_deadline: Int,
                     val beam_field_end_date: String,
                     val beam_field_id: Int,
                     val beam_field_introduction: String,
                     val beam_field_name: String,
                     val beam_field_organ_id_union: Int,
                     val beam_field_preset: Int,
                     val beam_field_start_date: String,
                     val beam_field_submit_time: String,
                     val beam_field_total: Int,
                     val beam_field_tz: Int,
                     val daily_progress_building_unit: String,
                     val daily_progress_construction_unit: String,
                     val daily_progress_design_unit: String,
                     val daily_progress_instead_unit: String,
                     val daily_progress_principal: String,
                     val daily_progress_site_supervision: String,
                     val daily_progress_supervision_unit: String,
                     val organ: String,
                     val organ_company: String,
                     val organ_id_union: Int,
                     val organ_pid: Int,
                     val organ_type: Int,
                     val pic_url: String,
                     val project_pos: String,
                     val project_construction: String,
                     val project_build: String,
                     val project_supervisor: String,
                     val project_design: String,
                     val project_substitute: String,
                     val project_start: String,
                     val project_end: String,
                     val project_desc: String,
                     val project: String

)
