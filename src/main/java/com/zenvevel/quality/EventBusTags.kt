/*
 * Compile-time string constants, each prefixed with quality_, that other code can refer to by name
 * instead of repeating the literal, so the sender and receiver of an update notice cannot drift
 * apart through a typo.
 */
package com.zenvevel.quality

class EventBusTags {
    companion object {
        const val UPDATE_ORGAN_ID = "quality_update_organ_id"
        const val UPDATE_DANGER_LIST = "quality_update_hidden_danger_list"
        const val UPDATE_LIST_PROCESS = "quality_update_list_process"
        const val UPDATE_LIST_RECTIFICATION = "quality_update_list_rectification"
        const val UPDATE_LIST_TECHNICAL = "quality_update_list_technical"
        const val UPDATE_LIST_INSPECTION = "quality_update_list_inspection"
        const val UPDATE_INSPECTION_LIST = "quality_update_inspection_list"
        const val UPDATE_RECTIFICATION_LIST = "quality_update_rectification_list"
        const val UPDATE_PROCESS_LIST = "quality_update_process_list"
    }
}
