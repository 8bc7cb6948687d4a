package com.zenvevel.safe.entity

/**
 * One organisation (section) as QueryOrgan returns it; the screens read its name and id.
 */
data class OrganE(
    val organ: String = "",
    val organ_company: String = "",
    val organ_id: Int = 0,
    val organ_pid: Int = 0,
    val organ_type: Int = 0
)
