package com.zenvevel.log.entity

/**
 * One month of a year's month-plan summary, in month order; states 1 means a plan was uploaded.
 */
data class ProgressRateRateMonthPlanSummary(
    val states: Int
)
