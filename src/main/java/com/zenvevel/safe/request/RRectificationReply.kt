package com.zenvevel.safe.request

/**
 * A reply to a rectification by the account that sends it, with its uploaded video and picture
 * file names.
 */
data class RRectificationReply(
    val rectify_id_union: Int,
    val account_id_union: Int,
    val rectify_reply_content: String,
    val rectify_reply_video: String,
    val rectify_reply_pic: String
)
