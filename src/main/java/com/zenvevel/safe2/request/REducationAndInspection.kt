/*
 * Holds an id with status, reviewer id and paging values; only the id has no default.
 */
package com.zenvevel.safe2.request

data class REducationAndInspection(
    val education_and_inspection_id: Int,//班前教育ID
    val education_and_inspection_status: Int = 0,//教育类型(0=教育或我参与的) 1=检查
    val fine_account_id_union: Int = 0,//要审核的人id
    val page: Int = -1,
    val page_size: Int = 20
)
