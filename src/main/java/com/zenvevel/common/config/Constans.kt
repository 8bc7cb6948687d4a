/*
 * Shared keys, service addresses and fixed values used across modules. Most entries are string
 * keys for stored preferences or extras.
 */
package com.zenvevel.common.config

object Constans {

    /**
     * Route path of the home screen; a var, so it can be reassigned at runtime.
     */
    var HomePage = "/app/HomeActivity"

    val REGISTER_PROTOCOL = "https://portal.vendor.example/GD360_WC/privacy/privacy.html"

    val REGISTER_PROTOCOL_USER = "https://portal.vendor.example/GD360_WC/privacy/user.html "

    const val SearchPermissionConfig = "SearchPermissionConfig"
    const val SearchProDynamicConfig = "SearchProDynamicConfig"
    const val SearchManagerConfig = "SearchManagerConfig"
    const val SearchWisdomBeamDailyProgressInfoConfig = "SearchWisdomBeamDailyProgressInfoConfig"

    const val Account = "account"
    const val Password = "password"
    const val Encryption = "encryption"
    const val UserId = "UserId"
    const val UserName = "userName"

    /**
     * Each organ id key is paired with a name key for the same safety or quality selection.
     */
    const val SafeOrganId = "SafeOrganId"
    const val SafeOrganName = "SafeOrganName"
    const val QualityOrganId = "QualityOrganId"
    const val QualityOrganName = "QualityOrganName"
    const val SafeCheckOrganId = "SafeCheckOrganId"
    const val SafeCheckOrganName = "SafeCheckOrganName"
    const val QualityCheckOrganId = "QualityCheckOrganId"
    const val QualityCheckOrganName = "QualityCheckOrganName"

    const val location = "location"
    const val User = "user"
    const val AccountId = "accountId"

    /**
     * Stays 0 until some code assigns the measured height.
     */
    var status_bar_height = 0

    const val PrjId = "prjid"

    const val VERSION_URL = "https://admin.vendor.example/BackstageManagement?op=QueryFrontVersion"

    const val ISFIRSTINSTALL = "isFirstInstall"

    const val Rsa = "rsa"

    const val YSY_KEY = "ysyappkey"

    const val YSY_TOKEN = "ysytoken"

    const val TYPE_ADD = "add"
    const val TYPE_EDIT = "edit"

    /**
     * Platform code sent as a plain integer.
     */
    const val PLATFORM = 4
    const val PermissionNodeId = "permission_node_id"
    const val device_token = "device_token"

    /**
     * 750 * 1200 = 900000, used with the 640 by 360 defaults below.
     */
    const val DEFAULT_VIDEO_BITRATE = 750 * 1200
    const val DEFAULT_VIDEO_WIDTH = 640
    const val DEFAULT_VIDEO_HEIGHT = 360
}
