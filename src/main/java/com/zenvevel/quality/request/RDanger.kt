/*
 * Filter and paging values for querying hazards; every field has a default, so callers pass only
 * what they need.
 */
package com.zenvevel.quality.request

/**
 * Dates stay strings, with no format checked here.
 */
data class RDanger(
    val organ_node: Int = 0,                               //施工队id
    val trouble_date_start: String = "",               //开始时间
    val trouble_date_end: String = "",                 //结束时间
    val page: Int = -1,                                    //当前页码，默认为-1
    val danger_id: Int = 0,                                //隐患id
    val page_size: Int = 20,                               //当前每页数据条数，默认20
    val trouble_id: Int = 0                                //检查id
)
