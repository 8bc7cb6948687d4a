/*
 * Holds progress query dates and build id: is_all_count defaults to 1 and page to -1.
 */
package com.zenvevel.g360.request

data class RQueryProgress(
    val start_date : String = "",
    val end_date : String = "",
    val project_build_id : Int = 0,
    val is_all_count : Int = 1,
    val page : Int = -1,
    val page_size : Int = 20

)
