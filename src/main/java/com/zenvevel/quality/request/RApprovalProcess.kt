package com.zenvevel.quality.request

/**
 * The approver's decision on a process inspection: state 2 approves, 3 rejects with the remark as
 * the reason.
 */
data class RApprovalProcess(
    val process_inspection_id: Int,
    val approval_account_id_union: Int,
    val process_inspection_approval_state: Int,
    val process_inspection_approval_remark: String
)
