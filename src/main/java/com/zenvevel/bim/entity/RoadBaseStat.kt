/*
 * Carries one organ's road base statistics, with its list of detail rows, between Android
 * components by writing itself into a Parcel and rebuilding itself from one. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them, and CREATOR is what
 * the framework calls to unparcel.
 */
package com.zenvevel.bim.entity

import android.os.Parcel
import android.os.Parcelable

data class RoadBaseStat (
    val details: List<RoadBaseStatDetail>,
    val organ: String,
    val organ_id: Int,
    val organ_pid: Int,
    val organ_type: Int,
    val rate_month_plan_detail_percent: String

) : Parcelable {
    /**
     * A null string read back becomes "" and a null list becomes an empty list, so every property
     * stays non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(RoadBaseStatDetail)?: listOf(),
        parcel.readString()?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each row is written by RoadBaseStatDetail.writeToParcel and read back above by
        // createTypedArrayList through that class's CREATOR.
        parcel.writeTypedList(details)
        parcel.writeString(organ)
        parcel.writeInt(organ_id)
        parcel.writeInt(organ_pid)
        parcel.writeInt(organ_type)
        parcel.writeString(rate_month_plan_detail_percent)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Creator through the static field named CREATOR, so the companion must keep
     * this name.
     */
    companion object CREATOR : Parcelable.Creator<RoadBaseStat> {
        override fun createFromParcel(parcel: Parcel): RoadBaseStat {
            return RoadBaseStat(parcel)
        }

        override fun newArray(size: Int): Array<RoadBaseStat?> {
            return arrayOfNulls(size)
        }
    }
}
