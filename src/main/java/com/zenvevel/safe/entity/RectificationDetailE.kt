package com.zenvevel.safe.entity

import com.zenvevel.common.view.entity.FileE

/**
 * One reply to a rectification and, once it is denied, its denial (deny_account_id_union is 0
 * until then). Every field has a default, so a field the server leaves out reads as empty.
 */
data class RectificationDetailE(
    val rectify_reply_id: Int = 0,
    val rectify_id_union: Int = 0,
    val account_id_union: Int = 0,
    val account_name: String = "",
    val rectify_reply_content: String = "",
    val rectify_reply_submit_time: String = "",
    val deny_account_id_union: Int = 0,
    val rectify_reply_deny_account_name: String = "",
    val rectify_reply_deny_content: String = "",
    val rectify_reply_deny_submit_time: String = "",
    val video_list: List<FileE> = listOf(),
    val pic_list: List<FileE> = listOf(),
    val deny_video_list: List<FileE> = listOf(),
    val deny_pic_list: List<FileE> = listOf()
)
