package com.zenvevel.safe.entity

/**
 * One education or inspection record (education_and_inspection_status 0 education, 1 inspection)
 * and the fine set on it.
 */
data class EducationAndInspectionE(
    val education_and_inspection_id: Int = 0,
    val education_and_inspection_status: Int = 0,
    val education_and_inspection_content: String = "",
    val fine_account_id_union: Int = 0,
    val fine_money: String = ""
)
