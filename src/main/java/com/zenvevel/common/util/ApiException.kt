package com.zenvevel.common.util

/**
 * A failure the server reported in an answer that has no NetResponse envelope.
 */
class ApiException(msg: String?) : RuntimeException(msg)
