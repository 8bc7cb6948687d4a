package com.zenvevel.quality.entity

import com.zenvevel.common.view.entity.FileE

/**
 * One quality rectification order. rectify_status 2 means rectified, anything else still open.
 * Every field has a default, so a record without the joined names or file lists still reads.
 */
data class RectificationE(
        val rectify_id: Int = 0,
        val rectify_content: String = "",
        val rectify_account_name: String? = null,
        val account_name: String? = null,
        val rectify_date: String? = null,
        val rectify_time: String = "",
        val rectify_status: Int = 0,
        val rectify_position: String = "",
        val organ: String = "",
        val video_list: List<FileE>? = null,
        val pic_list: List<FileE>? = null
)
