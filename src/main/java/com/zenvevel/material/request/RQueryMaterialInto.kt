package com.zenvevel.material.request

import com.google.gson.annotations.SerializedName

/**
 * Filters of the intake ledger; an empty or zero filter asks for everything.
 */
class RQueryMaterialInto {
    @SerializedName("organ_id")
    var organId: Int = 0

    /**
     * Defaults to 0 like organId.
     */
    @SerializedName("type")
    var type: Int = 0

    /**
     * Dates travel as plain strings. Empty means no bound.
     */
    @SerializedName("approach_count_start")
    var startDate: String = ""

    @SerializedName("approach_count_end")
    var endDate: String = ""

    @SerializedName("material_information_name")
    var materialName: String = ""

    /**
     * The property is named materialModel but is sent under the specification key.
     */
    @SerializedName("material_information_specification")
    var materialModel: String = ""
}
