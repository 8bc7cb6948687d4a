/*
 * One value paired with its day string; BigDecimal keeps the decimal value exact.
 */
package com.zenvevel.environmental

import java.math.BigDecimal

data class EviItem (
        val data: BigDecimal,
        val  day :String)
