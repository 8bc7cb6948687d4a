/*
 * Carries one bridge picked in the bridge list from one screen to another as a Parcelable. The
 * Parcel constructor reads the four fields in the same order that writeToParcel writes them.
 * CREATOR lets Android rebuild the object, as BeamMonthReportActivity does with the "data" extra.
 */
package com.zenvevel.beam.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A bridge of a bridge unit; isSelect is the pick state in the bridge list.
 */
data class BridgeProject(
    val bridge_project_id: Int,
    val bridge_project_name: String,
    val bridge_project_bridge_unit_id_union: Int,
    var isSelect: Boolean = false
) : Parcelable {

    /**
     * A missing name reads back as an empty string, and isSelect comes back true only for a stored
     * 1.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "", parcel.readInt(), parcel.readInt() == 1)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bridge_project_id)
        parcel.writeString(bridge_project_name)
        parcel.writeInt(bridge_project_bridge_unit_id_union)
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BridgeProject> {
        override fun createFromParcel(parcel: Parcel): BridgeProject = BridgeProject(parcel)

        override fun newArray(size: Int): Array<BridgeProject?> = arrayOfNulls(size)
    }
}
