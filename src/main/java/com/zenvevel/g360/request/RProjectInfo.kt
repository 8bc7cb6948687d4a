/*
 * Holds project query filters: page defaults to -1 and page_size to 20.
 */
package com.zenvevel.g360.request

data class RProjectInfo(
    val organ_id_union : Int = 0,
    val page : Int = -1,
    val page_size : Int = 20,
    val project : String = "",
    val project_id : Int = 0,
    val project_ids : String = ""
)
