package com.zenvevel.common.view.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * An uploaded file: its name on the server and where it can be fetched; an attachment row also
 * carries the uploading organisation (org_name) and its size in bytes (file_size).
 */
data class FileE(
    val name: String = "",
    val url: String? = null,
    val org_name: String = "",
    val file_size: Long = 0
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString(), parcel.readString() ?: "", parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(org_name)
        parcel.writeLong(file_size)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FileE> {
        override fun createFromParcel(parcel: Parcel): FileE = FileE(parcel)

        override fun newArray(size: Int): Array<FileE?> = arrayOfNulls(size)
    }
}
