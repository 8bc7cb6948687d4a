package com.zenvevel.log.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One daily progress report of a section: its weather, its author and its detail rows.
 * The weather key is prate_daily_progress_weather, as the upload body sends it. Parcelable, so the
 * list hands it to the edit screen as the "data" extra.
 */
data class ProgressRateRateDailyProgress(
    val rate_daily_progress_id: Int,
    val rate_daily_progress_organ_id_union: Int,
    val organ: String,
    val account_name: String,
    val pic_url: String,
    val prate_daily_progress_weather: String,
    val rate_daily_progress_temperature: String,
    val rate_daily_progress_wind: String,
    val rate_daily_progress_humidity: String,
    val details: MutableList<DailyProgressDetail>
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes; a null string comes back as "" and a missing
     * detail list as an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(DailyProgressDetail.CREATOR) ?: mutableListOf()
    )

    /**
     * Must match the Parcel constructor field for field: two ints, then seven strings, then
     * details. A new field goes in at the same place in both, or every read after it shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rate_daily_progress_id)
        parcel.writeInt(rate_daily_progress_organ_id_union)
        parcel.writeString(organ)
        parcel.writeString(account_name)
        parcel.writeString(pic_url)
        parcel.writeString(prate_daily_progress_weather)
        parcel.writeString(rate_daily_progress_temperature)
        parcel.writeString(rate_daily_progress_wind)
        parcel.writeString(rate_daily_progress_humidity)
        parcel.writeTypedList(details)
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, so this companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<ProgressRateRateDailyProgress> {
        override fun createFromParcel(parcel: Parcel): ProgressRateRateDailyProgress {
            return ProgressRateRateDailyProgress(parcel)
        }

        override fun newArray(size: Int): Array<ProgressRateRateDailyProgress?> {
            return arrayOfNulls(size)
        }
    }
}
