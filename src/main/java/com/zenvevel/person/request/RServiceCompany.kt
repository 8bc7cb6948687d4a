package com.zenvevel.person.request

/**
 * The service (labour) companies of the project the permission node belongs to.
 */
data class RServiceCompany(val organ_node: Int)
