package com.zenvevel.common.view.entity

import java.io.Serializable

/**
 * The signed-in account, kept on the device under "user".
 */
data class LoginE(
    val account_id: Int,
    val userid: String,
    val account: String,
    val account_name: String,
    val organ: String,
    var url: String?
) : Serializable
