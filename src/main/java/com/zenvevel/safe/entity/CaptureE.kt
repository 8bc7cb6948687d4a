/*
 * Holds one immutable record of ten values, each an Int defaulting to 0 or a String defaulting to
 * empty.
 */
package com.zenvevel.safe.entity

/**
 * Equality, hashing and copy use all ten properties, and full defaults allow construction with no
 * arguments.
 */
data class CaptureE(
        val account_id_union: Int = 0,
        val organ_id_union: Int = 0,
        val smart_capture_content: String = "",
        val smart_capture_id: Int = 0,
        val smart_capture_money: String = "",
        val smart_capture_number: String = "",
        val smart_capture_pic: String = "",
        val smart_capture_status: Int = 0,
        val smart_capture_time: String = "",
        val url: String = ""
)
