package com.zenvevel.quality.entity

import com.zenvevel.common.view.entity.FileE

/**
 * One reply to a rectification order and, when it was turned down (deny_account_id_union not 0),
 * the rejection with its own media. Every field has a default, so a reply that was never rejected
 * reads with empty rejection fields.
 */
data class RectificationDetailE(
        val rectify_reply_id: Int = 0,
        val rectify_id_union: Int = 0,
        val account_name: String = "",
        val rectify_reply_submit_time: String = "",
        val rectify_reply_content: String = "",
        val deny_account_id_union: Int = 0,
        val rectify_reply_deny_account_name: String = "",
        val rectify_reply_deny_content: String = "",
        val rectify_reply_deny_date: String = "",
        val rectify_reply_deny_time: String = "",
        val video_list: List<FileE> = listOf(),
        val pic_list: List<FileE> = listOf(),
        val deny_video_list: List<FileE> = listOf(),
        val deny_pic_list: List<FileE> = listOf()
)
