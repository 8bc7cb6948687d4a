package com.zenvevel.common.view.request

data class RVersion(
    val app_id: Int
)
