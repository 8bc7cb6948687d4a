/*
 * String tags for the event bus: a poster and its subscribers are matched only when they use the
 * same tag, so each constant names one kind of update, and every value shares the safe_ prefix.
 */
package com.zenvevel.safe

/**
 * 事件总线，各模块subscriber用到的event tag都在这里定义
 */
class EventBusTags {

    companion object {
        //======================================Safe======================================//
        const val UPDATE_DANGER_LIST = "safe_update_hidden_danger_list"
        const val UPDATE_INSPECTION_LIST = "safe_update_inspection_list"
        const val UPDATE_RECTIFICATION_LIST = "safe_update_rectification_list"
        const val UPDATE_LIST_PRE_EDUCATION = "safe_update_list_pre_education"
        const val UPDATE_LIST_COMMUNICATION = "safe_update_list_communication"
        const val UPDATE_LIST_ASSESSMENT = "safe_update_list_assessment"
        const val UPDATE_ORGAN_ID = "safe_update_organ_id"
    }
}
