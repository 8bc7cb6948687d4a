/*
 * Carries seven read-only values; equality, hashing and copy use all seven fields.
 */
package com.zenvevel.log.entity

data class Organ(
    val organ: String,
    val organ_child_node: String,
    val organ_company: String,
    val organ_id: Int,
    val organ_parent_node: String,
    val organ_pid: Int,
    val organ_type: Int
)
