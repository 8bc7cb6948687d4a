/*
 * Immutable record of a sand table entry with organ details and optional video files.
 */
package com.zenvevel.bim.entity

import com.zenvevel.common.view.entity.FileE

/**
 * video_list defaults to null when omitted, distinct from an empty list.
 */
data class VideoE(
    val sand_table_id: Int,
    val organ_id_union: Int,
    val sand_table_file: String,
    val organ: String,
    val organ_pid: Int,
    val organ_type: Int,
    val organ_company: String,
    val organ_order: Int,
    val video_list: List<FileE>? = null

)
