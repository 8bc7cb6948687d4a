package com.zenvevel.attendance.request

/**
 * The approver's decision on a leave: exam_status 1 approves, 2 rejects; leave_reason is the
 * opinion given (required when rejecting).
 */
data class RLeaveApproval(
    val leave_reason: String,
    val exam_status: Int,
    val leave_id: Int
)
