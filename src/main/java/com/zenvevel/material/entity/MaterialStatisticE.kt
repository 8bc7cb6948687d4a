/*
 * A Parcelable data class holding one record that combines usage-statistics fields, material
 * name/specification/unit fields, inventory-details fields and two lists of FileE. The secondary
 * constructor rebuilds an instance by reading a Parcel in exactly the order that writeToParcel
 * writes it. CREATOR calls that constructor when Android restores an instance from a Parcel.
 * Adding, removing or reordering a property means changing the primary constructor, the Parcel
 * constructor and writeToParcel at the same position.
 */
package com.zenvevel.material.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvevel.common.view.entity.FileE

/**
 * Nullable String properties survive a parcel round trip as null. Int and Double properties are
 * primitives and are never null.
 */
data class MaterialStatisticE(
    val organ: String?,//项目名
    val use_organ: String?,//领用部门名
    val supply_unit: String?,//供应商名
    val supply_unit_tax: Double,//供应商税率

    val usage_statistics_id: Int,
    val usage_statistics_organ_id_union: Int,//：项目id
    val usage_statistics_material_info_id_union: Int,

    val usage_statistics_use_organ_id_union: Int,//领用部门id
    //供应商
    val usage_statistics_supply_unit_id_union: Int,//供应商
    val usage_statistics_time: String?,//领用日期
    val usage_statistics_quantity: Double,//数量
    val usage_statistics_price: Double,//单价
    val usage_statistics_amount: Double,//金额
    val usage_statistics_waring_level: String?,//管控等级
    val usage_statistics_file: String?,//附件
    val usage_statistics_pic: String?,//照片
    val usage_statistics_remark: String?,//备注
    val account_id_union: Int,//操作人id
    val usage_statistics_submit_time: String?,
    val usage_statistics_ids: String?,//库存物资id集合

    //材料表查询
    val material_information_name: String?,//名称
    val material_information_specification: String?,//规格
    val material_information_Unit: String?,//单位

    val usage_statistics_inventory_details_id_union: Int,
    val inventory_details_check_id_union: Int,//：盘点id
    val inventory_details_material_info_id_union: Int,

    val inventory_details_name: String?,
    val inventory_details_quantity: Double,//累计出库数量
    val inventory_details_semi: String?,//线上盘存
    val inventory_details_location: String?,
    val inventory_details_remark: String?,
    val file_list: List<FileE>?,
    val pic_list: List<FileE>?
) : Parcelable {
    // Parcel reads are positional, not by name, so each read must match the type and position of
    // the matching write. One swapped readInt/readDouble shifts every later value. The two lists
    // are built with FileE's CREATOR, and a null list written by writeTypedList comes back as
    // null.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(FileE),
        parcel.createTypedArrayList(FileE)
    ) {
    }

    // Writes follow the property declaration order, which is the order the Parcel constructor
    // reads back.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(organ)
        parcel.writeString(use_organ)
        parcel.writeString(supply_unit)
        parcel.writeDouble(supply_unit_tax)
        parcel.writeInt(usage_statistics_id)
        parcel.writeInt(usage_statistics_organ_id_union)
        parcel.writeInt(usage_statistics_material_info_id_union)
        parcel.writeInt(usage_statistics_use_organ_id_union)
        parcel.writeInt(usage_statistics_supply_unit_id_union)
        parcel.writeString(usage_statistics_time)
        parcel.writeDouble(usage_statistics_quantity)
        parcel.writeDouble(usage_statistics_price)
        parcel.writeDouble(usage_statistics_amount)
        parcel.writeString(usage_statistics_waring_level)
        parcel.writeString(usage_statistics_file)
        parcel.writeString(usage_statistics_pic)
        parcel.writeString(usage_statistics_remark)
        parcel.writeInt(account_id_union)
        parcel.writeString(usage_statistics_submit_time)
        parcel.writeString(usage_statistics_ids)
        parcel.writeString(material_information_name)
        parcel.writeString(material_information_specification)
        parcel.writeString(material_information_Unit)
        parcel.writeInt(usage_statistics_inventory_details_id_union)
        parcel.writeInt(inventory_details_check_id_union)
        parcel.writeInt(inventory_details_material_info_id_union)
        parcel.writeString(inventory_details_name)
        parcel.writeDouble(inventory_details_quantity)
        parcel.writeString(inventory_details_semi)
        parcel.writeString(inventory_details_location)
        parcel.writeString(inventory_details_remark)
        // Each FileE element is written through its own writeToParcel. The lists go last, after
        // all scalar fields, to match the two createTypedArrayList calls at the end of the reading
        // constructor.
        parcel.writeTypedList(file_list)
        parcel.writeTypedList(pic_list)
    }

    // Zero means no special contents such as file descriptors are flagged.
    override fun describeContents(): Int {
        return 0
    }

    // The companion object is named CREATOR so Kotlin emits a static CREATOR field, which
    // Android's Parcelable lookup requires.
    companion object CREATOR : Parcelable.Creator<MaterialStatisticE> {
        override fun createFromParcel(parcel: Parcel): MaterialStatisticE {
            return MaterialStatisticE(parcel)
        }

        /**
         * This returns an array of the requested size with every slot null. The caller fills the
         * slots.
         */
        override fun newArray(size: Int): Array<MaterialStatisticE?> {
            return arrayOfNulls(size)
        }
    }
}
