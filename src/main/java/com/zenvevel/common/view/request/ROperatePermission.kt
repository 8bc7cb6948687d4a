package com.zenvevel.common.view.request

data class ROperatePermission(
    val account_id: Int
)
