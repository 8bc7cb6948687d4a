package com.zenvevel.material.entity

/**
 * An organisation (department or using team) offered by a picker.
 */
data class QueryOrganE(
    val organ_id: Int,
    val organ: String
)
