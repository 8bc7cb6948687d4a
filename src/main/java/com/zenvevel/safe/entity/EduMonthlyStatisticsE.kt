package com.zenvevel.safe.entity

/**
 * The education statistics of one organisation for one month (education_month, "yyyy-MM"):
 * education_list holds one entry per day of the month, from the 1st on.
 */
data class EduMonthlyStatisticsE(
    val organ_id_union: Int = 0,
    val education_month: String = "",
    val education_list: List<EduDayE> = listOf()
) {
    /**
     * One day of the month: how many education sessions were held.
     */
    data class EduDayE(
        val education_date: String = "",
        val education_counts: Int = 0
    )
}
