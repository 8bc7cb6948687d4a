package com.zenvevel.common.base

/**
 * Envelope of every GD360_WC answer: the success flag and text as the un-wrapped
 * OperatePermissionResponse carries them, and the payload of the operation.
 */
class NetResponse<T>(val isSuccess: Boolean, val text: String?, val data: T?)
