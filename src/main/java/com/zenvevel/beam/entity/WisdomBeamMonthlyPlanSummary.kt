/*
 * Pairs an integer month with an integer states value as one immutable data-class record.
 */
package com.zenvevel.beam.entity

data class WisdomBeamMonthlyPlanSummary(
        val month: Int,
        val states: Int
)
