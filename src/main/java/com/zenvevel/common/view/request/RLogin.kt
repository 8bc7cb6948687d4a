package com.zenvevel.common.view.request

data class RLogin(
    val account: String,
    val password: String
)
