package com.zenvevel.common.view.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * An uploaded file: its name on the server and where it can be fetched.
 */
data class FileE(
    val name: String = "",
    val url: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FileE> {
        override fun createFromParcel(parcel: Parcel): FileE = FileE(parcel)

        override fun newArray(size: Int): Array<FileE?> = arrayOfNulls(size)
    }
}
