package com.zenvevel.attendance.request

/**
 * A new punch: the account, the reason given out of range (empty inside it), the position and its
 * address, and the names of the uploaded photos (app_attend_proof, filled by the upload).
 */
data class RPunchAdd(
    val account_id: Int,
    val app_attend_bak: String,
    val app_attend_latitude: String,
    val app_attend_location: String,
    val app_attend_longitude: String,
    var app_attend_proof: String = ""
)
