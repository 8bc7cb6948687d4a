/*
 * Holds a device's fields together with a set of maintain_ fields in one immutable value.
 */
package com.zenvevel.device.request

/**
 * Nine fields, including device_in_date, device_serial, device_type and operator, have no default
 * and must be passed. Every other field defaults to 0 or an empty string, and dates and times are
 * unchecked Strings.
 */
data class RDeviceAdd(
    val device_id: Int = 0,
    val device_in_date: String,
    val device_maintain_id_union: Int = 0,
    val device_manufacturer: String,
    val device_model: String,
    val device_name: String,
    val device_next_check_time: String = "",
    val device_organ_id_union: Int,
    val device_out_date: String = "",
    val device_pic: String,
    val device_serial: String,
    val device_submit_time: String = "",
    val device_type: Int,
    val maintain_check_content: String = "",
    val maintain_check_time: String = "",
    val maintain_checker: String = "",
    val maintain_device_id_union: Int = 0,
    val maintain_id: Int = 0,
    val maintain_next_check_time: String = "",
    val operator: String,
    val device_calibration_date: String = "",//计量周期（国标仪器有效期）
    val device_expired_date: String = "",//计量到期（国标仪器有效期）
)
