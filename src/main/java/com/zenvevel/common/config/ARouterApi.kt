package com.zenvevel.common.config

/**
 * Route paths that are used inside @Route, so they must be constants.
 */
object ARouterApi {
    /**
     * Changing a path here moves the route; literal strings elsewhere won't follow.
     */
    const val QUALITY_ACTIVITY_RECTIFICATION_DETAIL = "/quality/RectificationDetailActivity"
    const val QUALITY_ACTIVITY_RECTIFICATION_REJECT = "/quality/RectificationRejectActivity"
    const val QUALITY_ACTIVITY_RECTIFICATION_REPLY = "/quality/RectificationReplyActivity"
}
