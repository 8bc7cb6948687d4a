package com.zenvevel.safe.request

/**
 * Rectification query: a page of the list, narrowed by organisation, date range (star_time is the
 * start, spelt as the list screen sends it) and rectify_status (0 all, 1 in rectification, 2
 * rectified), or one record by id.
 */
data class RRectification(
    val page: Int = -1,
    val organ_id: Int = 0,
    val star_time: String = "",
    val end_time: String = "",
    val rectify_status: Int = 0,
    val id: Int = 0,
    val page_size: Int = 20
)
