package com.zenvevel.person.request

/**
 * The certificates of one account.
 */
data class RCard(val account_id_union: Int)
