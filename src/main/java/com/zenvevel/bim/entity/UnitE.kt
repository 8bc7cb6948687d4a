/*
 * Immutable value record for one unit project, with coordinates and pile values kept as strings
 * and type and flag values as integers; equality and copy compare all fields.
 */
package com.zenvevel.bim.entity

/**
 * All eighteen fields are required with no defaults, so every construction must supply each value.
 */
data class UnitE(
    val unit_project_id: Int,
    val organ: String,
    val organ_id_union: Int,
    val unit_project_name: String,
    val unit_project_tag: String,
    val unit_project_type: Int,
    val unit_project_longitude: String,
    val unit_project_latitude: String,
    val unit_project_pile_prefix: String,
    val unit_project_pile_start_kilo: String,
    val unit_project_pile_start_meter: String,
    val unit_project_pile_end_kilo: String,
    val unit_project_pile_end_meter: String,
    val unit_project_pile_length: String,
    val unit_project_bed: String,
    val unit_project_slice: String,
    val unit_project_is_bim: Int,
    val unit_project_is_show: Int
)
