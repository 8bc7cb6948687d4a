package com.zenvevel.person.request

/**
 * A certificate as the form sends it; worker_credentials_id is 0 when adding. Dates are yyyy-MM-dd.
 */
data class RAddEditCard(
    val worker_credentials_id: Int = 0,
    val account_id_union: Int,
    val worker_credentials_name: String,
    val worker_credentials_number: String,
    val worker_credentials_organ: String,
    val worker_credentials_start: String,
    val worker_credentials_end: String
)
