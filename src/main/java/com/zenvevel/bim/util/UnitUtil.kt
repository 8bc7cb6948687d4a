/*
 * Maps integer type codes to display labels through three independent lookups, each a plain when
 * expression with no shared state. Any code a lookup does not list yields an empty string rather
 * than null or an exception.
 */
package com.zenvevel.bim.util

class UnitUtil {
    companion object {
        /**
         * Part-name labels for codes 1 to 13; 0, negative or larger codes give an empty string.
         */
        fun getBridgePartName(type: Int) = when (type) {
            1 -> "桩基"
            2 -> "系梁"
            3 -> "承台"
            4 -> "墩柱"
            5 -> "盖梁"
            6 -> "台身"
            7 -> "现浇段"
            8 -> "预制梁"
            9 -> "钢箱梁"
            10 -> "耳墙"
            11 -> "台帽"
            12 -> "扩大基础"
            13 -> "湿接缝"
            else -> ""
        }

        /**
         * Counting-unit labels for the same code range as getBridgePartName, with several codes
         * sharing one label.
         */
        fun getBridgeUnit(type: Int) = when (type) {
            1 -> "根"
            2 -> "根"
            3 -> "座"
            4 -> "根"
            5 -> "根"
            6 -> "座"
            7 -> "跨"
            8 -> "片"
            9 -> "跨"
            10 -> "个"
            11 -> "个"
            12 -> "座"
            13 -> "跨"
            else -> ""
        }

        /**
         * Measurement units for a separate, sparse code set (101, 102, 110, 120, 130); the codes 1
         * to 13 used above return an empty string here.
         */
        fun getRoadUnit(type:Int)= when (type) {
            101 ->"m³"
            102 ->"m³"
            110 ->"m"
            120 ->"m²"
            130 ->"m"
            else -> ""
        }
    }
}
