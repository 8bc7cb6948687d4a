package com.zenvevel.common.view.request

data class RPush(
    val device_token: String?,
    val msg_type: Int,
    val platform: Int,
    val content: Any?
)
