/*
 * Holds one bridge unit record: a nested BridgeProject list, location and pile values as strings,
 * integer flags and codes, and organ fields, with no behaviour beyond the generated data-class
 * members.
 */
package com.zenvevel.beam.entity

/**
 * isSpread alone is mutable and defaulted, and as a constructor property, changing it changes
 * equals and hashCode.
 */
data class ProjectInfoBridgeUnitE(
    val bridge_project_list: List<BridgeProject>,
    val bridge_unit_bim: String,
    val bridge_unit_id: Int,
    val bridge_unit_is_bim: Int,
    val bridge_unit_is_show: Int,
    val bridge_unit_latitude: String,
    val bridge_unit_longitude: String,
    val bridge_unit_name: String,
    val bridge_unit_organ_id_union: Int,
    val bridge_unit_pile_end_kilo: String,
    val bridge_unit_pile_end_meter: String,
    val bridge_unit_pile_length: String,
    val bridge_unit_pile_prefix: String,
    val bridge_unit_pile_start_kilo: String,
    val bridge_unit_pile_start_meter: String,
    val bridge_unit_span: String,
    val bridge_unit_type: Int,
    val organ: String,
    val organ_company: String,
    val organ_id: Int,
    val organ_pid: Int,
    val organ_token: String,
    val organ_token_name: String,
    val organ_type: Int,
    var isSpread: Boolean = true
)
