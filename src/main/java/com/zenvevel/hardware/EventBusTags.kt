/*
 * Defines string tags as compile-time constants in a companion object, with one UPDATE_LIST and
 * one REFRESH_LIST tag for each of five subjects. All ten values are distinct, so a sender and a
 * receiver match only if they use the same constant.
 */
package com.zenvevel.hardware

class EventBusTags {
    companion object {

        /** 传递数据 */
        const val UPDATE_LIST_QUALITY = "update_list_quality"
        const val UPDATE_LIST_SAFE = "update_list_safe"
        const val UPDATE_LIST_PERSONNEL = "update_list_personnel"
        const val UPDATE_LIST_DEVICE = "update_list_device"
        const val UPDATE_LIST_ENVIRONMENT = "update_list_environment"

        /** 刷新界面 */
        const val REFRESH_LIST_QUALITY = "refresh_list_quality"
        const val REFRESH_LIST_SAFE = "refresh_list_safe"
        const val REFRESH_LIST_PERSONNEL = "refresh_list_personnel"
        const val REFRESH_LIST_DEVICE = "refresh_list_device"
        const val REFRESH_LIST_ENVIRONMENT = "refresh_list_environment"
    }
}
