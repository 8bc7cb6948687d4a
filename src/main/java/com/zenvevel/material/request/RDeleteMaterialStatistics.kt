package com.zenvevel.material.request

import com.google.gson.annotations.SerializedName

/**
 * Deletes one usage record on behalf of an account.
 */
class RDeleteMaterialStatistics {
    /**
     * Both ids default to 0 and are sent as 0 if never set.
     */
    @SerializedName("account_id_union")
    var accountId: Int = 0

    @SerializedName("usage_statistics_id")
    var statisticsId: Int = 0
}
