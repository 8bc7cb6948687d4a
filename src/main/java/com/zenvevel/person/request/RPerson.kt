package com.zenvevel.person.request

/**
 * Accounts under organ_node. A 0, null or blank field asks for nothing: account_search is a keyword
 * over name, phone and job, account_ids a comma-separated id list; page counts from 0 and a
 * page_size of 0 asks for every row.
 */
data class RPerson(
    val organ_node: Int,
    val page: Int,
    val account_id: Int,
    val account_search: String?,
    val account: String?,
    val account_ids: String?,
    val account_status: Int,
    val page_size: Int,
    val staff_status: Int
)
