package com.zenvevel.common.view.request

data class RPassword(
    val account_id: Int,
    val account_password: String
)
