package com.zenvevel.safe.entity

/**
 * The answer of the EZVIZ (Ysy) open API: code "200" means success, msg explains a failure.
 */
data class YsyE(
    val code: String = "",
    val msg: String = ""
)
