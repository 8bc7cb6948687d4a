/*
 * Carries one education record, with its account and organisation fields and its file, picture and
 * video lists, between Android components by flattening it into a Parcel. writeToParcel writes the
 * fields in declaration order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order. A Parcel holds no field names, so any field added, removed or reordered must
 * change in both places at once.
 */
package com.zenvevel.safe.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvevel.common.view.entity.FileE

data class PreEducationE(
    val account_id_union: Int,
    val account_job: String?,
    val account_name: String?,
    val account_status: Int,
    val education_content: String?,
    val education_file: String?,
    val education_id: Int,
    val education_pic: String?,
    val education_submit_time: String?,
    val education_target: String?,
    val education_theme: String?,
    val education_time: String?,
    val education_video: String?,
    val file_list: List<FileE>?,
    val organ: String?,
    val organ_company: String?,
    val organ_id_union: Int,
    val organ_pid: Int,
    val organ_type: Int,
    val pic_list: List<FileE>?,
    val video_list: List<FileE>?
) : Parcelable {
    /**
     * Reads values by position only, so each read must match the type and slot of the write at the
     * same place in writeToParcel. If one String read were swapped with an Int read, every later
     * field would be decoded from the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(FileE.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(FileE.CREATOR),
        parcel.createTypedArrayList(FileE.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(account_id_union)
        parcel.writeString(account_job)
        parcel.writeString(account_name)
        parcel.writeInt(account_status)
        parcel.writeString(education_content)
        parcel.writeString(education_file)
        parcel.writeInt(education_id)
        parcel.writeString(education_pic)
        parcel.writeString(education_submit_time)
        parcel.writeString(education_target)
        parcel.writeString(education_theme)
        parcel.writeString(education_time)
        parcel.writeString(education_video)
        // Each typed list is written as a count and then its items, and a null list is written as
        // a count of -1. createTypedArrayList turns -1 back into null, so a null list and an empty
        // list come back as different values.
        parcel.writeTypedList(file_list)
        parcel.writeString(organ)
        parcel.writeString(organ_company)
        parcel.writeInt(organ_id_union)
        parcel.writeInt(organ_pid)
        parcel.writeInt(organ_type)
        parcel.writeTypedList(pic_list)
        parcel.writeTypedList(video_list)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. newArray returns an array of
     * nulls that the caller fills in.
     */
    companion object CREATOR : Parcelable.Creator<PreEducationE> {
        override fun createFromParcel(parcel: Parcel): PreEducationE {
            return PreEducationE(parcel)
        }

        override fun newArray(size: Int): Array<PreEducationE?> {
            return arrayOfNulls(size)
        }
    }
}
