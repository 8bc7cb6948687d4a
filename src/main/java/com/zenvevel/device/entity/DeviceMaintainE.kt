package com.zenvevel.device.entity

/**
 * One maintenance (nursing) record of a device: who checked it, when, when it is next due and
 * what was done.
 */
data class DeviceMaintainE(
    val maintain_id: Int,
    val maintain_device_id_union: Int,
    val maintain_checker: String?,
    val maintain_check_time: String?,
    val maintain_next_check_time: String?,
    val maintain_check_content: String?
)
