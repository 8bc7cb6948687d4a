/*
 * Holds one news item together with its author's account fields and its attached files, and makes
 * it Parcelable so Android can pass it between components. writeToParcel and the Parcel
 * constructor, reached through CREATOR, must handle the fields in the same order, because a Parcel
 * carries no field names.
 */
package com.zenvevel.dynamic.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvevel.common.view.entity.FileE

data class DynamicE(
    val news_id: Int,
    val news_title: String?,
    val news_from: String?,
    val news_time: String?,
    val news_files: String?,
    val news_type: Int,
    val news: String?,
    val account_id_union: Int,
    val news_submit_time: String?,
    val account_id: Int,
    val account: String?,
    val account_name: String?,
    val account_job: String?,
    val account_status: Int,
    val file_list: MutableList<FileE>?
): Parcelable {
    /**
     * Reads values back by position, mirroring writeToParcel line for line; a field added or moved
     * on only one side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.createTypedArrayList(FileE)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(news_id)
        parcel.writeString(news_title)
        parcel.writeString(news_from)
        parcel.writeString(news_time)
        parcel.writeString(news_files)
        parcel.writeInt(news_type)
        parcel.writeString(news)
        parcel.writeInt(account_id_union)
        parcel.writeString(news_submit_time)
        parcel.writeInt(account_id)
        parcel.writeString(account)
        parcel.writeString(account_name)
        parcel.writeString(account_job)
        parcel.writeInt(account_status)
        // A null file_list is written as a marker that createTypedArrayList turns back into null.
        parcel.writeTypedList(file_list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicE> {
        override fun createFromParcel(parcel: Parcel): DynamicE {
            return DynamicE(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<DynamicE?> {
            return arrayOfNulls(size)
        }
    }

}
