/*
 * A reply to a hazard, tied to that hazard by trouble_id_union.
 */
package com.zenvevel.quality.request

/**
 * Only trouble_rectify_files is var, so attachments can be set after construction.
 */
data class RAddDangerReply(
    val trouble_id_union: Int,                                  //隐患id
    val trouble_rectify_item: String,                           //整改措施或建议
    val trouble_rectify_desc: String,                          //恢复情况描述

    //通用
    val trouble_rectify_id: Int = 0,
    val trouble_rectify_date: String = "",
    var trouble_rectify_files: String = ""                        //附件ID
)
