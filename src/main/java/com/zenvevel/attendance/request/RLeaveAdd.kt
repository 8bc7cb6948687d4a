package com.zenvevel.attendance.request

/**
 * A leave request as applied for (UploadWorkerLeave) or edited (UpdateWorkerLeave, with its
 * leave_id). An edit is sent for approval again, so exam_status goes back to 0 (waiting).
 */
data class RLeaveAdd(
    val account_id_union: Int,
    val leave_type: Int,
    val leave_start: String,
    val leave_end: String,
    val leave_days: Int,
    val leave_content: String,
    val account_name: String = "",
    val leave_time: String = "",
    val leave_id: Int = 0,
    val exam_status: Int = 0
)
