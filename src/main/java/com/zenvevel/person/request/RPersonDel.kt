/*
 * Request body naming the single account to delete, by its id.
 */
package com.zenvevel.person.request

data class RPersonDel(val account_id: Int)
