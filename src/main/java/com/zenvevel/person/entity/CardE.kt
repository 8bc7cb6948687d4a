package com.zenvevel.person.entity

import java.io.Serializable

/**
 * A worker's certificate (special-trade accounts carry them). Serializable so the detail screen can
 * hand one to the edit form.
 */
data class CardE(
    val worker_credentials_id: Int = 0,
    val account_id_union: Int = 0,
    val worker_credentials_name: String? = null,
    val worker_credentials_number: String? = null,
    val worker_credentials_organ: String? = null,
    val worker_credentials_start: String? = null,
    val worker_credentials_end: String? = null
) : Serializable
