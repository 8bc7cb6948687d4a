package com.zenvevel.attendance.entity

import java.io.Serializable

/**
 * A leave request: who asked, the type (position in the attend_leave_type array), the first and
 * last day ("yyyy-MM-dd"), the applicant's explanation (leave_content) and the approval: its
 * status (0 waiting, 1 approved, 2 rejected), who decided and the opinion given (leave_reason).
 */
data class LeaveE(
    val leave_id: Int = 0,
    val account_id_union: Int = 0,
    val account_name: String? = null,
    val leave_type: Int = 0,
    val leave_start: String? = null,
    val leave_end: String? = null,
    val leave_days: Int = 0,
    val leave_content: String? = null,
    val leave_time: String? = null,
    val exam_status: Int = 0,
    val exam_account_id: Int = 0,
    val exam_account_name: String? = null,
    val leave_reason: String? = null
) : Serializable
