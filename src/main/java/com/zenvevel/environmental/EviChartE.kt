/*
 * Element type of queryProtectionEnvironmental results, each wrapping a list of EviItem points.
 */
package com.zenvevel.environmental

data class EviChartE(
        val list: List<EviItem>
)
