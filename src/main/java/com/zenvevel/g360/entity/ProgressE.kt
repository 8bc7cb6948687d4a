/*
 * Holds the progress figures for one component type, both finished and planned amounts. It can be
 * passed through a Parcel: writeToParcel flattens it, and CREATOR rebuilds it through the Parcel
 * constructor.
 */
package com.zenvevel.g360.entity

import android.os.Parcel
import android.os.Parcelable

data class ProgressE(
    val bridge_component_type: Int
    ,val bridge_component_type_string: String?
    ,val finished_percent: Double
    ,val not_finished: Double
    ,val rate_daily_progress_detail_num: Double
    ,val rate_daily_progress_detail_unit: String?
    ,val rate_month_plan_detail_num: Double) : Parcelable {
    /**
     * Reads in writeToParcel's exact order: int, string, three doubles, string, double. Any change
     * to one side must be copied to the other, or values land in the wrong fields.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readDouble(),
            source.readDouble(),
            source.readDouble(),
            source.readString(),
            source.readDouble()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(bridge_component_type)
        writeString(bridge_component_type_string)
        writeDouble(finished_percent)
        writeDouble(not_finished)
        writeDouble(rate_daily_progress_detail_num)
        writeString(rate_daily_progress_detail_unit)
        writeDouble(rate_month_plan_detail_num)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressE> = object : Parcelable.Creator<ProgressE> {
            override fun createFromParcel(source: Parcel): ProgressE = ProgressE(source)
            override fun newArray(size: Int): Array<ProgressE?> = arrayOfNulls(size)
        }
    }
}
