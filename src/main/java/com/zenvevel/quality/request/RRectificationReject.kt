package com.zenvevel.quality.request

/**
 * Turns down a reply to a rectification order: who rejects it, why, when, with the uploaded video
 * and picture names.
 */
data class RRectificationReject(
    val rectify_id_union: Int,
    val rectify_reply_id: Int,
    val deny_account_id_union: Int,
    val rectify_reply_deny_content: String,
    val rectify_reply_deny_date: String,
    val rectify_reply_deny_time: String,
    val rectify_reply_deny_video: String,
    val rectify_reply_deny_pic: String
)
