package com.zenvevel.device.entity

/**
 * An organisation picked for one of the device lists: its name and id.
 */
data class DeviceEvent(
    val organ: String = "",
    val organ_id: Int = 0
)
