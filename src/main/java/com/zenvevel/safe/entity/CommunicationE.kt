/*
 * Moves a communication between screens as a parcel. writeToParcel flattens the fields in
 * declaration order, and the Parcel constructor reads them back in that same order. It defaults
 * readString results to "" for the non-null String fields and leaves null attachment lists null.
 */
package com.zenvevel.safe.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvevel.common.view.entity.FileE

/**
 * One safety communication (briefing): its name, type, time, receivers (parters), content and
 * attachments. Parcelable, because the list hands the whole record to the detail screen.
 */
data class CommunicationE(
    val communicate_id: Int = 0,
    val communicate_name: String = "",
    val communicate_type: String = "",
    val organ_id_union: Int = 0,
    val organ: String = "",
    val communicate_time: String = "",
    val parters: String = "",
    val communicate_content: String = "",
    val video_list: List<FileE>? = null,
    val pic_list: List<FileE>? = null,
    val file_list: List<FileE>? = null
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(FileE.CREATOR),
        parcel.createTypedArrayList(FileE.CREATOR),
        parcel.createTypedArrayList(FileE.CREATOR)
    )

    /**
     * Writes two ints, six strings, then the video, picture and file lists. The Parcel constructor
     * reads exactly this sequence, so any change here must be mirrored there or later fields land
     * in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(communicate_id)
        parcel.writeString(communicate_name)
        parcel.writeString(communicate_type)
        parcel.writeInt(organ_id_union)
        parcel.writeString(organ)
        parcel.writeString(communicate_time)
        parcel.writeString(parters)
        parcel.writeString(communicate_content)
        // A null list is written as a marker that createTypedArrayList turns back into null.
        parcel.writeTypedList(video_list)
        parcel.writeTypedList(pic_list)
        parcel.writeTypedList(file_list)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up this companion as CREATOR to rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<CommunicationE> {
        override fun createFromParcel(parcel: Parcel): CommunicationE = CommunicationE(parcel)

        override fun newArray(size: Int): Array<CommunicationE?> = arrayOfNulls(size)
    }
}
