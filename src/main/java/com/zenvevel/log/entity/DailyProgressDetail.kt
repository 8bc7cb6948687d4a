/*
 * Holds one flat record that joins project item fields with a daily progress detail row, and
 * builds display labels from the sub-item and item number. It also carries the record between
 * Android components as a Parcelable. The parcel constructor and writeToParcel must use the same
 * field order and types. Otherwise a read drifts into the wrong slots.
 */
package com.zenvevel.log.entity

import android.os.Parcel
import android.os.Parcelable

data class DailyProgressDetail(
    val project_build_id_union: Int,
    val project_item: String,
    val project_item_number: String,
    val project_item_part: String,
    val project_item_project_type: String,
    val project_item_unit_project: String,
    val rate_daily_progress_detail_construction: String,
    val rate_daily_progress_detail_daily_id_union: Int,
    val rate_daily_progress_detail_date: String,
    val rate_daily_progress_detail_day: String,
    val rate_daily_progress_detail_id: Int,
    val rate_daily_progress_detail_num: Double,
    val rate_daily_progress_detail_organ_id_union: Int,
    val rate_daily_progress_detail_project_build_id_union: Int,
    val rate_daily_progress_detail_project_item_number: String,
    val rate_daily_progress_detail_supervision: String,
    val rate_daily_progress_detail_unit: String,
    val project_build_type: Int,
    val project_item_sub: String,
    val project_item_part_sub: String,
    val project_item_part_type: Int,
    val rate_daily_progress_detail_ext_num: Double,
    val rate_daily_progress_detail_ext_unit: String
) : Parcelable {

    /**
     * Multi-line label: the sub-item on the first line, then the item number. With sub "A" and
     * number "3" the label is "A\n3". If both are blank, the label is empty.
     */
    fun getShowName() = buildString {
        if (project_item_sub.isNotBlank())
            append(project_item_sub).append("\n")

        if (project_item_number.isNotBlank())
            append(project_item_number)

        // Removes one trailing dash, which can only come from the field text itself. For example,
        // number "3-" gives "3". It is not a separator here, since the separator is a newline.
        if (endsWith("-")) {
            deleteCharAt(lastIndex)
        }
    }

    /**
     * Single-line label that joins sub-item and number with a dash. Sub "A" with number "3" gives
     * "A-3".
     */
    fun getShowName2() = buildString {
        if (project_item_sub.isNotBlank())
            append(project_item_sub).append("-")

        if (project_item_number.isNotBlank())
            append(project_item_number)

        // Removes the dash left when the number is blank. Sub "A" with number "" first builds
        // "A-", then becomes "A". Only one dash is removed, so a sub ending in "-" still keeps its
        // own dash.
        if (endsWith("-")) {
            deleteCharAt(lastIndex)
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A null string read back becomes
     * "", so every String property is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString() ?: ""
    )

    /**
     * Write order is the wire format. Any field added, removed or reordered here must change the
     * parcel constructor in the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(project_build_id_union)
        parcel.writeString(project_item)
        parcel.writeString(project_item_number)
        parcel.writeString(project_item_part)
        parcel.writeString(project_item_project_type)
        parcel.writeString(project_item_unit_project)
        parcel.writeString(rate_daily_progress_detail_construction)
        parcel.writeInt(rate_daily_progress_detail_daily_id_union)
        parcel.writeString(rate_daily_progress_detail_date)
        parcel.writeString(rate_daily_progress_detail_day)
        parcel.writeInt(rate_daily_progress_detail_id)
        parcel.writeDouble(rate_daily_progress_detail_num)
        parcel.writeInt(rate_daily_progress_detail_organ_id_union)
        parcel.writeInt(rate_daily_progress_detail_project_build_id_union)
        parcel.writeString(rate_daily_progress_detail_project_item_number)
        parcel.writeString(rate_daily_progress_detail_supervision)
        parcel.writeString(rate_daily_progress_detail_unit)
        parcel.writeInt(project_build_type)
        parcel.writeString(project_item_sub)
        parcel.writeString(project_item_part_sub)
        parcel.writeInt(project_item_part_type)
        parcel.writeDouble(rate_daily_progress_detail_ext_num)
        parcel.writeString(rate_daily_progress_detail_ext_unit)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the static CREATOR field by name to rebuild instances, so this companion's
     * name must stay CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<DailyProgressDetail> {
        override fun createFromParcel(parcel: Parcel): DailyProgressDetail {
            return DailyProgressDetail(parcel)
        }

        /**
         * Slots start as null; the caller fills them.
         */
        override fun newArray(size: Int): Array<DailyProgressDetail?> {
            return arrayOfNulls(size)
        }
    }

}
