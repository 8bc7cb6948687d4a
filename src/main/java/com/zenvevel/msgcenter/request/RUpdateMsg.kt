package com.zenvevel.msgcenter.request

/**
 * Sets msg_status (2: read) on the message msg_id, or with msg_id 0 on the comma-separated ids.
 */
data class RUpdateMsg(
    val msg_id: Int,
    val ids: String = "",
    val msg_status: Int = 2
)
