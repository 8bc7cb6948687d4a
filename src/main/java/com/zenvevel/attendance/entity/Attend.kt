package com.zenvevel.attendance.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvevel.common.view.entity.FileE

/**
 * One punch (clock-in) record: where and when it was made, the reason given when it was made out
 * of the attendance range (app_attend_bak) and its photos.
 */
data class Attend(
    val app_attend_id: Int = 0,
    val account_id: Int = 0,
    val app_attend_latitude: String = "0",
    val app_attend_longitude: String = "0",
    val app_attend_bak: String? = null,
    val app_attend_date: String? = null,
    val app_attend_time: String? = null,
    val app_attend_location: String? = null,
    val app_attend_proof: String? = null,
    val file_list: List<FileE>? = null
) : Parcelable {

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "0",
        parcel.readString() ?: "0",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(FileE)
    )

    /**
     * The order here must match the Parcel constructor; moving one write shifts every field read
     * after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(app_attend_id)
        parcel.writeInt(account_id)
        // Never null here, so the constructor's "0" fallback only matters for parcels written
        // elsewhere.
        parcel.writeString(app_attend_latitude)
        parcel.writeString(app_attend_longitude)
        parcel.writeString(app_attend_bak)
        parcel.writeString(app_attend_date)
        parcel.writeString(app_attend_time)
        parcel.writeString(app_attend_location)
        parcel.writeString(app_attend_proof)
        // Written last; a null list is written as absent and createTypedArrayList reads it back as
        // null.
        parcel.writeTypedList(file_list)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android finds the static field every Parcelable must have.
     */
    companion object CREATOR : Parcelable.Creator<Attend> {
        override fun createFromParcel(parcel: Parcel): Attend = Attend(parcel)

        override fun newArray(size: Int): Array<Attend?> = arrayOfNulls(size)
    }
}
