/*
 * Holds one pre-shift education record for upload, with its text fields and attachment URLs.
 */
package com.zenvevel.safe.request

/**
 * Only the three URLs have defaults, all empty strings; picture and video are var, so they can be
 * set after construction.
 */
data class RUploadPreEducation(
    val education_content: String,                                //内容
    val education_file: String = "",                           //附件URL
    var education_pic: String = "",                           //图片URL
    val education_target: String,                              //受训人员
    val education_theme: String,                               //主题
    val education_time: String,                                //时间
    var education_video: String = "",                         //视频URL
    val organ_id_union: Int                                  //标段ID
)
