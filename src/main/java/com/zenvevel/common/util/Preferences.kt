package com.zenvevel.common.util

/**
 * Keys of data kept with DataHelper.
 */
object Preferences {
    /** The operation-permission list of the signed-in account. */
    const val USER_Permission = "USER_Permission"
}
