package com.zenvevel.quality.request

/**
 * A reply to a rectification order: what was done, with the uploaded video and picture names.
 */
data class RRectificationReply(
    val rectify_id_union: Int,
    val rectify_reply_content: String,
    val rectify_reply_video: String,
    val rectify_reply_pic: String
)
