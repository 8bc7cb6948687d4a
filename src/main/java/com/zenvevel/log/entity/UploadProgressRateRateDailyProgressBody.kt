/*
 * Holds one daily progress upload: the account and organ ids, the day, the weather readings as
 * strings, and its list of UploadDailyProgressDetail rows.
 */
package com.zenvevel.log.entity

data class UploadProgressRateRateDailyProgressBody(
    val account_id_union: Int,
    val details: List<UploadDailyProgressDetail>,
    val rate_daily_progress_day: String,
    val prate_daily_progress_weather: String,
    val rate_daily_progress_temperature: String,
    val rate_daily_progress_wind: String,
    val rate_daily_progress_humidity: String,
    val rate_daily_progress_id: Int,
    val rate_daily_progress_organ_id_union: Int
)
