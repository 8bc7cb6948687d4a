/*
 * Immutable value record of ten properties; Kotlin derives equals, hashCode, toString and copy
 * from all of them.
 */
package com.zenvevel.material.entity

/**
 * Every parameter is non-null, so construction rejects a null field value.
 */
data class QueryMaterialWarningE(
    val organ: String,
    val organ_pid: Int,
    val organ_type: Int,
    val organ_company: String,
    val dosage_warning_id: Int,
    val dosage_warning_level: String,
    val dosage_warning_organ_id_union: Int,
    val dosage_warning_percent: Double,
    val account_id_union: Int,
    val inventory_check_submit_time: String
)
