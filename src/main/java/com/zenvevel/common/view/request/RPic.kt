package com.zenvevel.common.view.request

/**
 * The new avatar of the signed-in account, as the uploaded file's name.
 */
data class RPic(
    val url: String
)
