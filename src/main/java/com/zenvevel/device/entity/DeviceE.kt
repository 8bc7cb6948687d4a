/*
 * Holds one device record, with its maintenance, organization and operator details, and carries it
 * between Android components as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, and CREATOR rebuilds objects through that constructor.
 * Three helpers turn operator_list into display text.
 */
package com.zenvevel.device.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvevel.common.view.entity.FileE

data class DeviceE(
        val account_id_union: Int,
        val device_calibration_date: String?,
        val device_expired_date: String?,
        val device_id: Int,
        val device_in_date: String?,
        val device_maintain_id_union: Int,
        val device_manufacturer: String?,
        val device_model: String?,
        val device_name: String?,
        val device_next_check_time: String?,
        val device_organ_id_union: Int,
        val device_out_date: String?,
        val device_pic: String?,
        val device_pic_list: List<FileE>?,
        val device_serial: String?,
        val device_submit_time: String?,
        val device_type: Int,
        val general_device_state: String?,
        val maintain_check_content: String?,
        val maintain_check_time: String?,
        val maintain_checker: String?,
        val maintain_device_id_union: Int,
        val maintain_id: Int,
        val maintain_next_check_time: String?,
        val operator: String?,
        val operator_list: List<OperatorE>?,
        val organ: String?,
        val organ_company: String?,
        val organ_pid: Int,
        val organ_type: Int,
        val spec_device_state: String?
) : Parcelable {

    /**
     * Joins every operator's account_name with commas, so operators "A" and "B" give "A,B". It
     * throws if operator_list is null, because of the !!.
     */
    fun getOperatorStr(): String {
        var name = StringBuilder()
        operator_list!!.forEach {
            name.append(it.account_name)
            name.append(",")
        }
        // Removes the trailing comma left by the loop. An empty list leaves the builder empty, so
        // nothing is removed and "" is returned.
        if (name.length > 1) {
            name.deleteCharAt(name.length - 1)
        }
        return name.toString()
    }

    /**
     * Returns the first operator's name, with "..." added when there are more. For example,
     * operators "A" and "B" give "A...", a single "A" gives "A", and a null or empty list gives
     * "". It throws if the first account_name is null.
     */
    fun getFirstOperatorStr(): String {
        return if (operator_list.isNullOrEmpty())
            ""
        else if (operator_list!!.size > 1)
            operator_list!![0].account_name!! + "..."
        else
            operator_list!![0].account_name!!
    }

    /**
     * Same as getFirstOperatorStr but without the "..." suffix, so "A" and "B" give just "A".
     */
    fun getFirstOperator(): String {
        return if (operator_list.isNullOrEmpty())
            ""
        else
            operator_list!![0].account_name!!
    }

    /**
     * Each read must line up with the write at the same position in writeToParcel. Reordering or
     * adding a field on only one side shifts every later value into the wrong property. The typed
     * lists are rebuilt with the FileE and OperatorE companion creators.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(FileE),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(OperatorE),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()) {
    }

    /**
     * Writes the constructor's values in its parameter order. A null list is written by
     * writeTypedList as a length marker that createTypedArrayList reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(account_id_union)
        parcel.writeString(device_calibration_date)
        parcel.writeString(device_expired_date)
        parcel.writeInt(device_id)
        parcel.writeString(device_in_date)
        parcel.writeInt(device_maintain_id_union)
        parcel.writeString(device_manufacturer)
        parcel.writeString(device_model)
        parcel.writeString(device_name)
        parcel.writeString(device_next_check_time)
        parcel.writeInt(device_organ_id_union)
        parcel.writeString(device_out_date)
        parcel.writeString(device_pic)
        parcel.writeTypedList(device_pic_list)
        parcel.writeString(device_serial)
        parcel.writeString(device_submit_time)
        parcel.writeInt(device_type)
        parcel.writeString(general_device_state)
        parcel.writeString(maintain_check_content)
        parcel.writeString(maintain_check_time)
        parcel.writeString(maintain_checker)
        parcel.writeInt(maintain_device_id_union)
        parcel.writeInt(maintain_id)
        parcel.writeString(maintain_next_check_time)
        parcel.writeString(operator)
        parcel.writeTypedList(operator_list)
        parcel.writeString(organ)
        parcel.writeString(organ_company)
        parcel.writeInt(organ_pid)
        parcel.writeInt(organ_type)
        parcel.writeString(spec_device_state)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<DeviceE> {
        override fun createFromParcel(parcel: Parcel): DeviceE {
            return DeviceE(parcel)
        }

        /**
         * Parcel fills the array after creating it, so newArray starts with every slot null.
         */
        override fun newArray(size: Int): Array<DeviceE?> {
            return arrayOfNulls(size)
        }
    }
}
