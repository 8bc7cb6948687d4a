/*
 * Holds the daily progress and monthly plan figures for one road base part type as strings, and is
 * Parcelable so it can travel inside RoadBaseStat's details list. Built in Kotlin, the string
 * fields default to "0", but the Parcel constructor turns a null string into "", so an unparcelled
 * row may not match a default one.
 */
package com.zenvevel.bim.entity

import android.os.Parcel
import android.os.Parcelable

data class RoadBaseStatDetail(
    val rate_daily_progress_detail_ext_num: String = "0",
    val rate_daily_progress_detail_num: String = "0",
    val rate_month_plan_detail_ext_num: String = "0",
    val rate_month_plan_detail_left_num: String = "0",
    val rate_month_plan_detail_num: String = "0",
    val rate_month_plan_detail_percent: String = "0",
    val road_base_part_type: Int
) : Parcelable {
    /**
     * Reads six strings and then one int, mirroring writeToParcel; since all six are strings,
     * swapping two reads would not fail but would silently put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()?: "",
        parcel.readString()?: "",
        parcel.readString()?: "",
        parcel.readString()?: "",
        parcel.readString()?: "",
        parcel.readString()?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rate_daily_progress_detail_ext_num)
        parcel.writeString(rate_daily_progress_detail_num)
        parcel.writeString(rate_month_plan_detail_ext_num)
        parcel.writeString(rate_month_plan_detail_left_num)
        parcel.writeString(rate_month_plan_detail_num)
        parcel.writeString(rate_month_plan_detail_percent)
        // Written after all six strings, so the readInt in the Parcel constructor must stay last.
        parcel.writeInt(road_base_part_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * RoadBaseStat's Parcel constructor uses this Creator through createTypedArrayList to rebuild
     * each row.
     */
    companion object CREATOR : Parcelable.Creator<RoadBaseStatDetail> {
        override fun createFromParcel(parcel: Parcel): RoadBaseStatDetail {
            return RoadBaseStatDetail(parcel)
        }

        override fun newArray(size: Int): Array<RoadBaseStatDetail?> {
            return arrayOfNulls(size)
        }
    }
}
