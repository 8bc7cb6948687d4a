/*
 * Rounds numbers half-up to a given scale through BigDecimal, strips trailing zeros from decimal
 * strings, and finds which threshold band a value falls in. The Float and String overloads convert
 * to Double and delegate.
 */
package com.zenvevel.common.util

import java.math.BigDecimal

class NumberUtil {
    companion object {
        fun getFormatDouble(number: Double, scale: Int): Double {
            // BigDecimal(double) uses the exact binary value, so 2.675 is slightly below 2.675 and
            // rounds to 2.67 at scale 2.
            return java.lang.Double.valueOf(BigDecimal(number).setScale(scale, BigDecimal.ROUND_HALF_UP)
                .toDouble())!!
        }

        fun getFormatFloat(number: Double, scale: Int): Float {
            return BigDecimal(number).setScale(scale, BigDecimal.ROUND_HALF_UP).toFloat()
        }

        fun getFormatDouble(number: Float, scale: Int): Double {
            return getFormatDouble(number.toDouble(), scale)
        }

        fun getFormatDouble(number: String, scale: Int): Double {
            return getFormatDouble(number.toDouble(), scale)
        }

        fun getFormatFloat(number: Float, scale: Int): Float {
            return getFormatFloat(number.toDouble(), scale)
        }

        fun getFormatFloat(number: String, scale: Int): Float {
            return getFormatFloat(number.toDouble(), scale)
        }

        fun setDecimalScale(num: Double, scale: Int): BigDecimal {
            return BigDecimal(num).setScale(scale, BigDecimal.ROUND_HALF_UP)
        }

        fun setNoZero(s: String):String {

            var s = s
            return if (s.indexOf(".") > 0) {
                // Runs only when a dot follows at least one character: "12.500" becomes "12.5",
                // and "12.000" becomes "12." and then "12"; "100" has no dot and stays.
                s = s.replace("0+?$".toRegex(), "")//去掉多余的0
                s.replace("[.]$".toRegex(), "")//如最后一位是.则去掉
            } else s
        }

        fun setDecimalNoZero(num: Double, scale: Int): String {
            return setNoZero(setDecimalScale(num, scale).toString())
        }

        fun decimalMultiply(big1: BigDecimal, big2: BigDecimal, scale: Int): BigDecimal {
            return big1.multiply(big2).setScale(scale, BigDecimal.ROUND_HALF_UP)
        }

        fun decimalDivide(big1: BigDecimal, big2: BigDecimal, scale: Int): BigDecimal {
            return big1.divide(big2, scale, BigDecimal.ROUND_HALF_UP)
        }

        /**
         * An empty col makes colSort[0] throw. For col [30,10,20] and 25, the sorted bands are
         * [10,20,30] and 25 falls in [20,30), giving (20.0, 2), the threshold with its index in
         * col; 35 gives (30.0, 0) and 5 gives (5.0, -1).
         */
        fun getWarnLevel(number: Double, col: List<Double>): Pair<Double, Int> {
            val colSort = col.sorted()
            var index = 0
            //低于最小阈值时返回原值和-1
            if (number < colSort[0]) {
                return Pair(number, -1)
            }
            val colOrderMap = hashMapOf<Double, Int>()
            // With duplicate thresholds the last index wins.
            col.forEachIndexed { i, d -> colOrderMap[d] = i }
            colSort.forEach {
                if (index < colSort.size - 1 && number >= it && number < colSort[index + 1]) {
                    return Pair(it, colOrderMap[it] ?: -1)
                }
                index++
            }
            return Pair(colSort[colSort.size - 1], colOrderMap[colSort[colSort.size - 1]] ?: -1)
        }
    }
}
