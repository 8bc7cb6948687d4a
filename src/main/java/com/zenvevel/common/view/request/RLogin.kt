package com.zenvevel.common.view.request

data class RLogin(
    val account: String,
    val account_password: String
)
