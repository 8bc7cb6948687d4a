/*
 * Immutable value record of eleven properties with equals, hashCode, toString and copy derived
 * from every one.
 */
package com.zenvevel.material.entity

/**
 * Every property is non-null, so a record cannot be built from a source that has a null for any
 * field.
 */
data class QuerySupplyUnitE(
    val organ: String,
    val organ_pid: Int,
    val organ_type: Int,
    val organ_company: String,
    val supply_unit_id: Int,
    val supply_unit_organ_id_union: Int,
    val supply_unit_remark: String,
    val supply_unit: String,
    val supply_unit_tax: Double,
    val account_id_union: Int,
    val supply_unit_submit_time: String
)
