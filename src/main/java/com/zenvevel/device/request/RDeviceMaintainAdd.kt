package com.zenvevel.device.request

/**
 * A new maintenance record of device maintain_device_id_union.
 */
data class RDeviceMaintainAdd(
    val maintain_check_content: String,
    val maintain_check_time: String,
    val maintain_checker: String,
    val maintain_device_id_union: Int,
    val maintain_next_check_time: String
)
