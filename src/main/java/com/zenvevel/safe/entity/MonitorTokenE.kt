/*
 * Immutable record of an access token with its app key, secret and expiry time.
 */
package com.zenvevel.safe.entity

data class MonitorTokenE(
    val token: String,
    val token_app_key: String,
    val token_app_secret: String,
    val token_expire_time: Long,
    val token_id: Int
)
