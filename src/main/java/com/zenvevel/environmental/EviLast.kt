/*
 * Holds one environmental reading from a device, with two integer ids and every measurement, time
 * and device id kept as a string.
 */
package com.zenvevel.environmental

/**
 * Callers must parse values such as pm25 or temperature before doing arithmetic.
 */
data class EviLast(
    val environmental_id: Int,
    val dev_id_union: Int,
    val environmental_atmos: String,
    val environmental_dust: String,
    val environmental_humidity: String,
    val environmental_temperature: String,
    val environmental_wind_direction: String,
    val environmental_wind_speed: String,
    val upload_time: String,
    val time_stamp: String,
    val environmental_noise: String,
    val environmental_pm25: String,
    val environmental_pm10: String,
    val environmental_tsp: String,
    val dev_id: String
)
