package com.zenvevel.device.request

/**
 * Asks for the maintenance records of one device, newest first, one page at a time.
 */
data class RDeviceMaintain(
    val equipment_id: Int,
    val page_index: Int = 0,
    val page_size: Int = 20
)
