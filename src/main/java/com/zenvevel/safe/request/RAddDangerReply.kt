/*
 * Request value tied to a trouble_id_union with rectify text fields.
 */
package com.zenvevel.safe.request

/**
 * Only trouble_rectify_files is var, so it alone can change after construction.
 */
data class RAddDangerReply(
    val trouble_id_union: Int,
    val trouble_rectify_item: String,
    val trouble_rectify_desc: String,
    val trouble_rectify_id: Int = 0,
    val trouble_rectify_date: String = "",
    var trouble_rectify_files: String = ""
)
