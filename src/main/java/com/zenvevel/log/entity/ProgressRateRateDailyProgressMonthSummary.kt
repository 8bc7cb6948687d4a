package com.zenvevel.log.entity

/**
 * One day of a month's daily-progress summary, in day order; states above 0 means a report was
 * made that day.
 */
data class ProgressRateRateDailyProgressMonthSummary(
    val states: Int
)
