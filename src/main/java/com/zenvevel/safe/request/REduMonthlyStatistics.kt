package com.zenvevel.safe.request

/**
 * The education statistics of one organisation for one month ("yyyy-MM").
 */
data class REduMonthlyStatistics(
    val organ_id_union: Int,
    val education_month: String
)
