/*
 * Holds one record that joins an organisation, a material, a supplier, an approach count entry and
 * inventory details, plus two lists of FileE attachments, and makes it Parcelable so it can be
 * passed through an Android Parcel. writeToParcel writes every property in declaration order, and
 * the secondary constructor reads them back in that same order. CREATOR is the entry point the
 * platform uses to reach that constructor. Adding, removing or reordering a property means
 * changing the constructor, the reads and the writes together.
 */
package com.zenvevel.material.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvevel.common.view.entity.FileE

/**
 * The order of these properties is also the order the Parcel constructor reads them in. String
 * properties are nullable because readString can return null.
 */
data class MaterialIntoE(
        val organ: String?,
        val organ_pid: Int,
        val organ_type: Int,
        val organ_company: String?,
        val material_information_name: String?,
        val material_information_specification: String?,
        val material_information_Unit: String?,
        val supply_unit: String?,
        val supply_unit_tax: Double,
        val approach_count_id: Int,
        val approach_count: String?,
        val approach_count_organ_id_union: Int,
        val approach_count_material_info_id_union: Int,
        val approach_count_supply_unit_id_union: Int,
        val approach_count_serial: String?,
        val approach_count_qualified: Int,
        val approach_count_time: String?,
        val approach_count_num: Double,
        val approach_count_price: Double,
        val approach_count_total: Double,
        val approach_count_file: String?,
        val approach_count_file_pic: String?,
        val approach_count_remark: String?,
        val account_id_union: Int,
        val approach_count_submit_time: String?,
        val inventory_details_check_id_union: Int,
        val inventory_details_material_info_id_union: Int,
        val inventory_details_name: String?,
        val inventory_details_quantity: Double,
        val inventory_details_semi: String?,
        val inventory_details_location: String?,
        val inventory_details_remark: String?,

        val file_list: List<FileE>?,
        val pic_list: List<FileE>?

) : Parcelable {
    /**
     * Rebuilds the object by reading values by position only, since a Parcel stores no field
     * names. Each readInt, readDouble or readString must match the type and slot written by
     * writeToParcel, or every later value shifts. createTypedArrayList(FileE) uses FileE's
     * companion as its Creator.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(FileE),
            parcel.createTypedArrayList(FileE)) {
    }

    /**
     * flags is not used. writeTypedList writes a length of -1 for a null list, and
     * createTypedArrayList turns that back into null. A null list and an empty list therefore stay
     * different after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(organ)
        parcel.writeInt(organ_pid)
        parcel.writeInt(organ_type)
        parcel.writeString(organ_company)
        parcel.writeString(material_information_name)
        parcel.writeString(material_information_specification)
        parcel.writeString(material_information_Unit)
        parcel.writeString(supply_unit)
        parcel.writeDouble(supply_unit_tax)
        parcel.writeInt(approach_count_id)
        parcel.writeString(approach_count)
        parcel.writeInt(approach_count_organ_id_union)
        parcel.writeInt(approach_count_material_info_id_union)
        parcel.writeInt(approach_count_supply_unit_id_union)
        parcel.writeString(approach_count_serial)
        parcel.writeInt(approach_count_qualified)
        parcel.writeString(approach_count_time)
        parcel.writeDouble(approach_count_num)
        parcel.writeDouble(approach_count_price)
        parcel.writeDouble(approach_count_total)
        parcel.writeString(approach_count_file)
        parcel.writeString(approach_count_file_pic)
        parcel.writeString(approach_count_remark)
        parcel.writeInt(account_id_union)
        parcel.writeString(approach_count_submit_time)
        parcel.writeInt(inventory_details_check_id_union)
        parcel.writeInt(inventory_details_material_info_id_union)
        parcel.writeString(inventory_details_name)
        parcel.writeDouble(inventory_details_quantity)
        parcel.writeString(inventory_details_semi)
        parcel.writeString(inventory_details_location)
        parcel.writeString(inventory_details_remark)
        // file_list goes before pic_list, and the constructor reads them in that same order.
        parcel.writeTypedList(file_list)
        parcel.writeTypedList(pic_list)
    }

    /**
     * Returns 0 because no special content flags, such as file descriptors, are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework looks for a static field named CREATOR. Naming the companion object
     * CREATOR makes Kotlin emit that static field on MaterialIntoE.
     */
    companion object CREATOR : Parcelable.Creator<MaterialIntoE> {
        override fun createFromParcel(parcel: Parcel): MaterialIntoE {
            return MaterialIntoE(parcel)
        }

        /**
         * Returns a null-filled array of the requested size; for example, size 3 gives [null,
         * null, null] for the framework to fill.
         */
        override fun newArray(size: Int): Array<MaterialIntoE?> {
            return arrayOfNulls(size)
        }
    }

}
