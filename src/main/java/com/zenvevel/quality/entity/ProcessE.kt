/*
 * ProcessE carries one process inspection record: project, organ, approver, state and location
 * fields, plus a list of FileE attachments, and can be sent between Android components as a
 * Parcelable. Two computed getters build display labels by joining the non-blank project_item_*
 * strings with hyphens. The Parcel constructor and writeToParcel must handle the same values in
 * the same order and with the same types, and CREATOR hands an incoming Parcel to that
 * constructor.
 */
package com.zenvevel.quality.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvevel.common.view.entity.FileE

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor parameter. pic_list
 * is a MutableList, so changing its contents after construction also changes what equals and
 * hashCode return.
 */
data class ProcessE(val account_id_union: Int,
                    val approval_account_id_union: Int,
                    val daily_inspection_account_name: String?,
                    val daily_inspection_account_status: Int,
                    val daily_inspection_approval_account_name: String?,
                    val project_item_unit_project: String?,
                    val project_item_part: String?,
                    val project_item_part_sub: String?,
                    val project_item: String?,
                    val project_item_sub: String?,
                    val project_item_number: String?,

                    val project_build_id_union: Int,
                    val project_item_organ_id_union: Int,
                    val project_item_project_type: Int,
                    val daily_inspection_approval_account_status: Int,
                    val organ: String?,
                    val organ_company: String?,
                    val organ_pid: Int,
                    val organ_type: Int,

                    val pic_list: MutableList<FileE>?,

                    val position_organ_id_union: Int,
                    val process_inspection_approval_remark: String?,
                    val process_inspection_approval_state: Int,
                    val process_inspection_approval_time: String?,
                    val process_inspection_check_parts: String?,
                    val process_inspection_content: String?,
                    val process_inspection_id: Int,
                    val process_inspection_is_hide: Int,
                    val process_inspection_is_re_approval: Int,
                    val process_inspection_lat: Double,
                    val process_inspection_lng: Double,
                    val process_inspection_pic: String?,
                    val process_inspection_state: Int,
                    val process_inspection_submit_location: String?,
                    val process_inspection_submit_time: String?) : Parcelable {

    // Joins the six project_item_* parts, from unit project down to number, and skips any that are
    // null or blank. Every part except the number gets a trailing hyphen. For example, unit "A",
    // part null, part_sub "", item "B", sub "C" and number null first build "A-B-C-", and the trim
    // below turns that into "A-B-C". If every part is blank, the result is "".
    val nameAndNo: String
        get() {
            val nn = StringBuilder()

            if (!project_item_unit_project.isNullOrBlank()) {
                nn.append(project_item_unit_project).append("-")
            }
            if (!project_item_part.isNullOrBlank()) {
                nn.append(project_item_part).append("-")
            }
            if (!project_item_part_sub.isNullOrBlank()) {
                nn.append(project_item_part_sub).append("-")
            }
            if (!project_item.isNullOrBlank()) {
                nn.append(project_item).append("-")
            }
            if (!project_item_sub.isNullOrBlank()) {
                nn.append(project_item_sub).append("-")
            }
            if (!project_item_number.isNullOrBlank()) {
                nn.append(project_item_number)
            }
            // A trailing hyphen appears only when the number is blank. Removing one character is
            // enough because each part appends at most one hyphen.
            if (nn.endsWith("-"))
                nn.deleteCharAt(nn.length - 1)

            return nn.toString()
        }

    // Builds a shorter label from just the sub item and the number. Sub "C" with number "07" gives
    // "C-07", sub alone gives "C", number alone gives "07", and neither gives "".
    val showName: String
        get() {
            val nn = StringBuilder()
            if (!project_item_sub.isNullOrBlank()) {
                nn.append(project_item_sub).append("-")
            }

            if (!project_item_number.isNullOrBlank()) {
                nn.append(project_item_number)
            }

            if (nn.endsWith("-"))
                nn.deleteCharAt(nn.length - 1)
            return nn.toString()
        }

    // Reads values in exactly the order writeToParcel writes them. If any read is reordered or
    // uses the wrong type, every later property receives the wrong data. readString can return
    // null, which the nullable String properties accept.
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.createTypedArrayList(FileE.CREATOR),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readDouble(),
            source.readDouble(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(account_id_union)
        writeInt(approval_account_id_union)
        writeString(daily_inspection_account_name)
        writeInt(daily_inspection_account_status)
        writeString(daily_inspection_approval_account_name)
        writeString(project_item_unit_project)
        writeString(project_item_part)
        writeString(project_item_part_sub)
        writeString(project_item)
        writeString(project_item_sub)
        writeString(project_item_number)
        writeInt(project_build_id_union)
        writeInt(project_item_organ_id_union)
        writeInt(project_item_project_type)
        writeInt(daily_inspection_approval_account_status)
        writeString(organ)
        writeString(organ_company)
        writeInt(organ_pid)
        writeInt(organ_type)
        // Android's writeTypedList writes a marker for a null list, so createTypedArrayList in the
        // constructor reads it back as null. A non-null list is written element by element through
        // FileE's own parceling.
        writeTypedList(pic_list)
        writeInt(position_organ_id_union)
        writeString(process_inspection_approval_remark)
        writeInt(process_inspection_approval_state)
        writeString(process_inspection_approval_time)
        writeString(process_inspection_check_parts)
        writeString(process_inspection_content)
        writeInt(process_inspection_id)
        writeInt(process_inspection_is_hide)
        writeInt(process_inspection_is_re_approval)
        // Latitude is written before longitude, which matches the two consecutive readDouble calls
        // in the constructor.
        writeDouble(process_inspection_lat)
        writeDouble(process_inspection_lng)
        writeString(process_inspection_pic)
        writeInt(process_inspection_state)
        writeString(process_inspection_submit_location)
        writeString(process_inspection_submit_time)
    }

    // Returning 0 tells the framework that the contents hold no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProcessE> = object : Parcelable.Creator<ProcessE> {
            override fun createFromParcel(source: Parcel): ProcessE = ProcessE(source)
            // Returns an array of the requested size filled with nulls, which the framework then
            // fills with unparceled instances.
            override fun newArray(size: Int): Array<ProcessE?> = arrayOfNulls(size)
        }
    }
}
