/*
 * Pairs a required day number with a required integer states value.
 */
package com.zenvevel.beam.entity

data class BeamDailyProgressMonthSummary(
   val day: Int,
   val states: Int
)
