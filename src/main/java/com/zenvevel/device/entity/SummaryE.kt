package com.zenvevel.device.entity

/**
 * One device of the summary list, common (type 1) and special (type 2) alike, with the state of
 * its kind: the nursing state of a common device, the certificate state of a special one.
 */
data class SummaryE(
    val device_id: Int,
    val device_name: String?,
    val device_model: String?,
    val device_type: Int,
    val organ: String?,
    val device_in_date: String?,
    val general_device_state: String?,
    val spec_device_state: String?
) {
    /** The state that applies to this kind of device. */
    fun getState(): String? = if (device_type == 1) general_device_state else spec_device_state
}
