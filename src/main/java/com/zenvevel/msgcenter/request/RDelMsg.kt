package com.zenvevel.msgcenter.request

/**
 * Deletes the message msg_id, or with msg_id 0 the comma-separated ids.
 */
data class RDelMsg(
    val msg_id: Int,
    val ids: String = ""
)
