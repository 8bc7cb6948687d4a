package com.zenvevel.common.base

/**
 * A failure the server reported, or an answer without the data asked for.
 */
class ServerException(val status: ServerStatus, msg: String) : RuntimeException(msg)
