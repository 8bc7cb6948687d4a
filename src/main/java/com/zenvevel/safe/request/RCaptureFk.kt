package com.zenvevel.safe.request

/**
 * The fine set on one smart capture: its id, the amount, the ticket number and the capture's
 * status when fined.
 */
data class RCaptureFk(
    val smart_capture_id: Int,
    val smart_capture_money: String,
    val smart_capture_number: String,
    val smart_capture_status: Int
)
