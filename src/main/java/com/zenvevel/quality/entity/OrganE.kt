package com.zenvevel.quality.entity

/**
 * An organisation (section) as QueryOrgan returns it; the pickers show organ and use organ_id.
 */
data class OrganE(
        val organ: String,
        val organ_id: Int
)
