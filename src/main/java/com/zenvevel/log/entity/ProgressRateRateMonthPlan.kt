package com.zenvevel.log.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One monthly progress plan of a section, with its detail rows. Parcelable, so the list hands it
 * to the edit screen as the "data" extra.
 */
data class ProgressRateRateMonthPlan(
    val rate_month_plan_id: Int,
    val rate_month_plan_organ_id_union: Int,
    val organ: String,
    val details: MutableList<MonthPlanDetail>
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes; a null string comes back as "" and a missing
     * detail list as an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(MonthPlanDetail.CREATOR) ?: mutableListOf()
    )

    /**
     * Must match the Parcel constructor's order: two ints, then organ, then details. Any change is
     * made in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rate_month_plan_id)
        parcel.writeInt(rate_month_plan_organ_id_union)
        parcel.writeString(organ)
        parcel.writeTypedList(details)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion keeps the name CREATOR, which is the static field Android looks up when it
     * unparcels.
     */
    companion object CREATOR : Parcelable.Creator<ProgressRateRateMonthPlan> {
        override fun createFromParcel(parcel: Parcel): ProgressRateRateMonthPlan {
            return ProgressRateRateMonthPlan(parcel)
        }

        override fun newArray(size: Int): Array<ProgressRateRateMonthPlan?> {
            return arrayOfNulls(size)
        }
    }
}
