package com.zenvevel.safe.request

/**
 * The denial of one reply (rectify_reply_id) of a rectification by the account that sends it, with
 * the date and time it names and its uploaded video and picture file names.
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
