package com.zenvevel.safe.request

/**
 * Asks for the video platform's access token (0 asks for the current one).
 */
data class RToken(
    val token_id: Int = 0
)
