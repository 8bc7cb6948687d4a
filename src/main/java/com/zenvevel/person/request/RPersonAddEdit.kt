package com.zenvevel.person.request

/**
 * An account as the add/edit form sends it; account_id is 0 when adding. account_password is the
 * encoded password (TryEncode), null when an edit keeps the old one. The organ fields place the
 * account in its organisation.
 */
data class RPersonAddEdit(
    val account_id: Int = 0,
    val account_name: String,
    val account: String,
    val account_password: String? = null,
    val account_job: String,
    val account_status: Int,
    val staff_status: Int,
    val account_special: Int,
    val account_attend_method: Int,
    val organ_id: Int,
    val organ_id_union: Int,
    val organ_pid: Int,
    val organ: String?,
    val organ_type: Int,
    val organ_company: String?,
    val service_company_id_union: Int? = null,
    val service_company: String? = null
)
