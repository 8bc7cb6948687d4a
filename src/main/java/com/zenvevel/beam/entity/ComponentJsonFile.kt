/*
 * Holds one file record (id, names, size, status, time, url) and implements Parcelable, so Android
 * can flatten it into a Parcel and rebuild it field by field.
 */
package com.zenvevel.beam.entity

import android.os.Parcel
import android.os.Parcelable

data class ComponentJsonFile(
    val file_id: Int,
    val file_name: String,
    val file_size: Int,
    val file_status: Int,
    val file_time: Int,
    val org_name: String,
    val url: String
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null string read back becomes
     * an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Parcel values are read back by position, not by name, so this order must match the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(file_id)
        parcel.writeString(file_name)
        parcel.writeInt(file_size)
        parcel.writeInt(file_status)
        parcel.writeInt(file_time)
        parcel.writeString(org_name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ComponentJsonFile> {
        override fun createFromParcel(parcel: Parcel): ComponentJsonFile {
            return ComponentJsonFile(parcel)
        }

        override fun newArray(size: Int): Array<ComponentJsonFile?> {
            return arrayOfNulls(size)
        }
    }
}
