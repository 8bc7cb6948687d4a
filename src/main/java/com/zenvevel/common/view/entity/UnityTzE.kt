/*
 * Carries a beam id, a beam name and three count strings between Android components as a Parcel.
 * The Parcel constructor reads the five values in the same order that writeToParcel writes them.
 */
package com.zenvevel.common.view.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The string fields default to empty text when left out. A null written to a parcel still comes
 * back as null, because readString results are passed straight through.
 */
data class UnityTzE(val beamId: Int,
                    val beamName: String? = "",
                    val bzNum: String? = "",
                    val lmNum: String? = "",
                    val clNum: String? = "") : Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(beamId)
        writeString(beamName)
        writeString(bzNum)
        writeString(lmNum)
        writeString(clNum)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnityTzE> = object : Parcelable.Creator<UnityTzE> {
            override fun createFromParcel(source: Parcel): UnityTzE = UnityTzE(source)
            override fun newArray(size: Int): Array<UnityTzE?> = arrayOfNulls(size)
        }
    }
}
