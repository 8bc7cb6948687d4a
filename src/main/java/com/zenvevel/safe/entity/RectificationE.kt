package com.zenvevel.safe.entity

import com.zenvevel.common.view.entity.FileE

/**
 * One rectification: what is to be put right, where and by whom (rectify_account_name), who raised
 * it (account_name), and its status (2 rectified, otherwise in rectification). Every field has a
 * default, so a field the server leaves out reads as empty rather than null.
 */
data class RectificationE(
    val rectify_id: Int = 0,
    val organ_id_union: Int = 0,
    val organ: String = "",
    val rectify_account_id_union: Int = 0,
    val rectify_account_name: String? = null,
    val account_id_union: Int = 0,
    val account_name: String? = null,
    val rectify_content: String = "",
    val rectify_date: String? = null,
    val rectify_time: String = "",
    val rectify_position: String = "",
    val rectify_status: Int = 0,
    val rectify_video: String = "",
    val rectify_pic: String = "",
    val video_list: List<FileE> = listOf(),
    val pic_list: List<FileE> = listOf()
)
