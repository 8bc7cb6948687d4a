package com.zenvevel.safe.request

/**
 * Pins one monitor video to the top of the list.
 */
data class RVideoTop(
    val video_id: Int
)
