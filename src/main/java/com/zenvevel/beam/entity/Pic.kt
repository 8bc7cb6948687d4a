package com.zenvevel.beam.entity

import java.io.Serializable

/**
 * Holds the same seven file fields as ComponentJsonFile, but uses Java Serializable instead of
 * Parcelable.
 */
data class Pic(
    val file_id: Int,
    val file_name: String,
    val file_size: Int,
    val file_status: Int,
    val file_time: Int,
    val org_name: String,
    val url: String
) : Serializable
