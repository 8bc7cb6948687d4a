/*
 * Groups ten immutable values into a data class; every parameter has a default, so callers can
 * name only the ones they set.
 */
package com.zenvevel.material.request

data class RQueryMaterialWarning(
        val dosage_warning_id: Int = 0,
        val dosage_warning_level: String = "",
        val dosage_warning_organ_id_union: Int = 0,
        val account_id_union: Int = 0,
        val inventory_check_submit_time: String = "",
        val dosage_warning_ids: String = "",
        val usage_statistics_quantity: Double = 0.0,
        val inventory_details_quantity: Double = 0.0,
        val page: Int = -1,
        val page_size: Int = 20,
)
