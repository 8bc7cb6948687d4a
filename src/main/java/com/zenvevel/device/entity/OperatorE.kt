/*
 * Holds one operator account and carries it between Android components as a Parcelable;
 * writeToParcel and the Parcel constructor must handle the fields in the same order and types.
 */
package com.zenvevel.device.entity

import android.os.Parcel
import android.os.Parcelable

data class OperatorE(
    val account: String? = "",
    val account_name: String? = "",
    val account_id: Int = -1,
    val account_job: String? = "",
    val account_status: Int = 1,
    var exist: Boolean = false
) : Parcelable {
    /**
     * Reads follow writeToParcel's order; changing one side alone assigns values to the wrong
     * fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(account_name)
        parcel.writeInt(account_id)
        parcel.writeString(account_job)
        parcel.writeInt(account_status)
        // exist travels as one byte; reading treats any nonzero byte as true.
        parcel.writeByte(if (exist) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperatorE> {
        override fun createFromParcel(parcel: Parcel): OperatorE {
            return OperatorE(parcel)
        }

        override fun newArray(size: Int): Array<OperatorE?> {
            return arrayOfNulls(size)
        }
    }

}
