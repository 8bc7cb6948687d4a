/*
 * Carries an assessment between screens. The primary constructor's defaults cover server data, and
 * the Parcel constructor rebuilds the object from the exact sequence writeToParcel writes. Its
 * readString results are defaulted to "" to fit the non-null String fields, while each attachment
 * list that was null stays null.
 */
package com.zenvevel.safe.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvevel.common.view.entity.FileE

/**
 * One safety assessment (routine check sheet): what was assessed, when, by whom, and its
 * attachments. Parcelable, because the list hands the whole record to the detail screen.
 */
data class AssessmentE(
    val examine_id: Int = 0,
    val examine_name: String = "",
    val examine_type: String = "",
    val organ_id_union: Int = 0,
    val organ: String = "",
    val examine_time: String = "",
    val parters: String = "",
    val examine_content: String = "",
    val examine_score: String = "",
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
        parcel.readString() ?: "",
        parcel.createTypedArrayList(FileE.CREATOR),
        parcel.createTypedArrayList(FileE.CREATOR),
        parcel.createTypedArrayList(FileE.CREATOR)
    )

    /**
     * Writes two ints, seven strings and three typed lists, in that interleaved order. Adding,
     * removing or reordering a field here must be matched in the Parcel constructor, or every
     * later field is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(examine_id)
        parcel.writeString(examine_name)
        parcel.writeString(examine_type)
        parcel.writeInt(organ_id_union)
        parcel.writeString(organ)
        parcel.writeString(examine_time)
        parcel.writeString(parters)
        parcel.writeString(examine_content)
        parcel.writeString(examine_score)
        // writeTypedList marks a null list so that createTypedArrayList returns null for it.
        parcel.writeTypedList(video_list)
        parcel.writeTypedList(pic_list)
        parcel.writeTypedList(file_list)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this companion by the name CREATOR to rebuild the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<AssessmentE> {
        override fun createFromParcel(parcel: Parcel): AssessmentE = AssessmentE(parcel)

        override fun newArray(size: Int): Array<AssessmentE?> = arrayOfNulls(size)
    }
}
