package com.zenvevel.common.view.entity

/**
 * A released app version; update_time is "yyyy-MM-dd HH:mm:ss", front_package the APK's URL.
 */
data class VersionE(
    val front_version: String,
    val update_time: String,
    val content: String,
    val must_update: Int,
    val front_package: String
)
