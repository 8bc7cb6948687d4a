package com.zenvevel.common.base

/**
 * ServerException carries one of these; NetResponseFunc only ever uses SERVER_ERROR.
 */
enum class ServerStatus {
    /** The server answered with a failure. */
    SERVER_ERROR,
    /** The answer holds none of the data asked for. */
    NO_SERVER
}
