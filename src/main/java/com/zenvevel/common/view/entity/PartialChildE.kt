package com.zenvevel.common.view.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One reportable part (project item) of a build node, as the part picker hands it back. The log
 * screens build it from their rows with the named fields only, so every field has a default.
 * checked is the picker's selection and is not parcelled.
 */
data class PartialChildE(
    val project_item_id: Int = 0,
    val project_item: String? = null,
    val project_item_sub: String? = null,
    val project_item_number: String? = null,
    val project_build_id_union: Int = 0,
    val project_build_type: Int = 0,
    val project_item_part: String? = null,
    val project_item_part_sub: String? = null,
    val project_item_part_type: Int = 0,
    val project_item_organ_id_union: Int = 0,
    val organ_id: Int = 0,
    var checked: Boolean = false
) : Parcelable {

    /**
     * Sub-project and item number joined by "-", e.g. "左幅" and "3#墩" give "左幅-3#墩"; either
     * alone is shown alone.
     */
    val showName: String
        get() = listOf(project_item_sub, project_item_number).filter { !it.isNullOrBlank() }.joinToString("-")

    /**
     * The same part as [other]: same item number in the same build node.
     */
    fun samePart(other: PartialChildE): Boolean =
        project_item_number == other.project_item_number && project_build_id_union == other.project_build_id_union

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(project_item_id)
        parcel.writeString(project_item)
        parcel.writeString(project_item_sub)
        parcel.writeString(project_item_number)
        parcel.writeInt(project_build_id_union)
        parcel.writeInt(project_build_type)
        parcel.writeString(project_item_part)
        parcel.writeString(project_item_part_sub)
        parcel.writeInt(project_item_part_type)
        parcel.writeInt(project_item_organ_id_union)
        parcel.writeInt(organ_id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PartialChildE> {
        override fun createFromParcel(parcel: Parcel): PartialChildE = PartialChildE(parcel)

        override fun newArray(size: Int): Array<PartialChildE?> = arrayOfNulls(size)
    }
}
