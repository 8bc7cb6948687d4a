package com.zenvevel.safe2.request

/**
 * The fine set on one education or inspection record by the account that reviews it.
 */
data class REducationAndInspectionAdd(
    val education_and_inspection_id: Int,
    val fine_account_id_union: Int,
    val fine_money: String
)
