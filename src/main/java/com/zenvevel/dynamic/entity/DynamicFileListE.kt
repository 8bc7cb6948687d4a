/*
 * Plain file record with id, names, size, status, time and URL, marked Serializable for Java
 * serialization.
 */
package com.zenvevel.dynamic.entity

import java.io.Serializable

data class DynamicFileListE(
    val file_id: Int,
    val file_name: String,
    val org_name: String,
    val file_size: Long,
    val file_status: Int,
    val file_time: Long,
    val url: String
) : Serializable
