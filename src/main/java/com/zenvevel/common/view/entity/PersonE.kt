/*
 * Holds one person's account and organisation details and turns them into an Android Parcel so the
 * record can be passed between components. The Parcel constructor and writeToParcel handle the
 * same 22 values in the same order. CREATOR is how the platform reaches that constructor when it
 * rebuilds a copy. The checked flag is not written to the parcel, so every rebuilt copy starts
 * unchecked.
 */
package com.zenvevel.common.view.entity

import android.os.Parcel
import android.os.Parcelable

data class PersonE(val account: String?,
                   val account_attend_method: Int,
                   val account_id: Int,
                   val account_id_pic: String?,
                   val account_job: String?,
                   val account_name: String?,
                   val account_password: String?,
                   val account_pic: String?,
                   val account_special: Int,
                   val account_status: Int,
                   val id_pic_list: List<FileE>?,

                   val organ: String?,
                   val organ_child_node: String?,
                   val organ_company: String?,
                   val service_company: String?,
                   val organ_id: Int,
                   val organ_id_union: Int,
                   val organ_parent_node: String?,
                   val organ_pid: Int,
                   val organ_type: Int,
                   val staff_status:Int,

                   val url: String?,
                   var checked: Boolean = false) : Parcelable {
    /**
     * Reads values back in exactly the order writeToParcel writes them. Adding or removing a field
     * on only one side shifts every later read onto the wrong value. No read supplies checked, so
     * it takes its default of false.
     */
    constructor(source: Parcel) : this(source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.createTypedArrayList(FileE.CREATOR),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),

    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(account)
        writeInt(account_attend_method)
        writeInt(account_id)
        writeString(account_id_pic)
        writeString(account_job)
        writeString(account_name)
        writeString(account_password)
        writeString(account_pic)
        writeInt(account_special)
        writeInt(account_status)
        // Paired with createTypedArrayList(FileE.CREATOR) in the Parcel constructor, so a null
        // list reads back as null.
        writeTypedList(id_pic_list)
        writeString(organ)
        writeString(organ_child_node)
        writeString(organ_company)
        writeString(service_company)
        writeInt(organ_id)
        writeInt(organ_id_union)
        writeString(organ_parent_node)
        writeInt(organ_pid)
        writeInt(organ_type)
        writeInt(staff_status)
        writeString(url)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonE> = object : Parcelable.Creator<PersonE> {
            override fun createFromParcel(source: Parcel): PersonE = PersonE(source)
            override fun newArray(size: Int): Array<PersonE?> = arrayOfNulls(size)
        }
    }
}
