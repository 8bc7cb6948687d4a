/*
 * Serializable record of user data.
 */
package com.zenvevel.bim.entity

import java.io.Serializable

/**
 * Only userid lacks a default; the other four fields fall back to fixed values.
 */
class UnityUserDataE(
    val userid: String,
    val token: String = "",
    val authority: String =  "all",
    val UserRights: String =  "all",
    val platform: Int = 4
) : Serializable
