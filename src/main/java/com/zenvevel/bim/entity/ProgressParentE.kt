/*
 * Carries one progress summary row between screens as a Parcelable. The Parcel constructor reads
 * the seven fields in exactly the order that writeToParcel writes them, so a change to one must be
 * mirrored in the other.
 */
package com.zenvevel.bim.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One QueryProgressRateSummary row: a project build (or a part of it) with its per-component
 * progress details. The first three details are summary rows; the components follow.
 */
data class ProgressParentE(
    val project_build_id: Int
    ,val project_build_name: String?
    ,val project_build_type: Int
    ,val project_build_child_id: Int
    ,val project_build_child_name: String?
    ,val project_build_child_type: Int
    ,val details: List<ProgressE>?) : Parcelable {
    /**
     * The names may read back as null. details is rebuilt through ProgressE.CREATOR, which
     * requires ProgressE to be Parcelable as well.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.createTypedArrayList(ProgressE.CREATOR)
    )

    override fun describeContents() = 0

    /**
     * writeTypedList also accepts a null details list, and that list reads back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(project_build_id)
        writeString(project_build_name)
        writeInt(project_build_type)
        writeInt(project_build_child_id)
        writeString(project_build_child_name)
        writeInt(project_build_child_type)
        writeTypedList(details)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressParentE> = object : Parcelable.Creator<ProgressParentE> {
            override fun createFromParcel(source: Parcel): ProgressParentE = ProgressParentE(source)
            override fun newArray(size: Int): Array<ProgressParentE?> = arrayOfNulls(size)
        }
    }
}
