/*
 * Holds one message record as a data class.
 */
package com.zenvevel.common.view.entity

/**
 * All fields have defaults, so it can be built with no arguments; only msg_status and check are
 * mutable.
 */
data class MsgE(
    val account_id_union: Int = 0,
    val module_eng_union: String = "",
    val msg: String = "",
    val msg_ext: String = "",
    val msg_id: Int = 0,
    var msg_status: Int = 0,
    val msg_time: Long = 0,
    val msg_title: String = "",
    val msg_type: Int = 0,
    var check: Boolean = false
)
