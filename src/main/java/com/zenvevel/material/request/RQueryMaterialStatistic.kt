package com.zenvevel.material.request

import com.google.gson.annotations.SerializedName

/**
 * Filters of the usage ledger, or one usage record by its id; an empty or zero filter asks for
 * everything.
 */
class RQueryMaterialStatistic {
    /**
     * Set on its own to fetch one record, as the details presenter does.
     */
    @SerializedName("usage_statistics_id")
    var statisticsId: Int = 0

    @SerializedName("organ_id")
    var organId: Int = 0

    @SerializedName("usage_statistics_start")
    var startDate: String = ""

    @SerializedName("usage_statistics_end")
    var endDate: String = ""

    @SerializedName("material_information_name")
    var materialName: String = ""

    @SerializedName("material_information_specification")
    var materialSpec: String = ""

    /**
     * The JSON key is spelled as written here. Renaming the Kotlin property does not change it.
     */
    @SerializedName("usage_statistics_waring_level")
    var warnLevel: String = ""
}
