package com.zenvevel.common.view.entity

/**
 * The answer of QueryPrivateAction, which comes without the NetResponse envelope.
 */
data class OperatePermissionResponse(
    val isSuccess: Boolean,
    val text: String,
    val list: List<OperatePermissionE>
)
