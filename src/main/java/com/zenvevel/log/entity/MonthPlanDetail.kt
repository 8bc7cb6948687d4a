/*
 * Holds one monthly plan detail row: project item naming fields, a planned quantity with its unit,
 * and an extra quantity with its unit. It can be passed between Android components as a
 * Parcelable. writeToParcel writes all twenty fields in declaration order, and the Parcel
 * constructor reads them back in that same order with matching int, string and double calls, so
 * the two lists must always be edited together. CREATOR rebuilds instances through that
 * constructor, and the two getShowName methods build display labels from the sub-item name and the
 * item number.
 */
package com.zenvevel.log.entity

import android.os.Parcel
import android.os.Parcelable

data class MonthPlanDetail(
    val project_build_id_union: Int,
    val project_item: String,//项目节点名称
    val project_item_number: String,//项目节点编号
    val project_item_part: String,
    val project_item_project_type: String,
    val project_item_unit_project: String,//单位工程
    val rate_month_plan_detail_id: Int,
    val rate_month_plan_detail_month: String,
    val rate_month_plan_detail_num: Double,
    val rate_month_plan_detail_unit: String,
    val rate_month_plan_detail_organ_id_union: Int,
    val rate_month_plan_detail_plan_id_union: Int,
    val rate_month_plan_detail_project_build_id_union: Int,
    val rate_month_plan_detail_project_item_number: String,
    val project_build_type: Int,
    val project_item_sub: String,//子项目名称
    val project_item_part_sub: String,//分部名称
    val project_item_part_type: Int,//是否分部
    val rate_month_plan_detail_ext_num: Double,//额外的量
    val rate_month_plan_detail_ext_unit: String//额外的量的单位
) : Parcelable {
    /**
     * Each read must match the type and position of the write in writeToParcel, or every later
     * field is misread. A string that reads back as null becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()?:"",
        parcel.readString()?:"",
        parcel.readString()?:"",
        parcel.readString()?:"",
        parcel.readString()?:"",
        parcel.readInt(),
        parcel.readString()?:"",
        parcel.readDouble(),
        parcel.readString()?:"",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()?:"",
        parcel.readInt(),
        parcel.readString()?:"",
        parcel.readString()?:"",
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()?:""
    ) {
    }

    /**
     * Puts the sub-item name on its own line above the item number. For example, sub "A" with
     * number "3-1" gives "A\n3-1", and a blank sub with number "3-" gives "3" after the trim
     * below.
     */
    fun getShowName():String{
        val sb = StringBuilder()
        if(project_item_sub.isNotBlank()){
            sb.append(project_item_sub)
            sb.append("\n")
        }
        if(project_item_number.isNotBlank()){
            sb.append(project_item_number)
        }
        // Only one trailing dash is removed.
        if(sb.endsWith("-")){
            sb.deleteCharAt(sb.length-1)
        }
        return sb.toString()
    }

    /**
     * Joins the sub-item name and item number with a dash. "A" and "3" give "A-3". A blank number
     * gives "A", because the dash left behind is trimmed. If both are blank, the result is empty.
     */
    fun getShowName2():String{
        val sb = StringBuilder()
        if(project_item_sub.isNotBlank()){
            sb.append(project_item_sub)
            sb.append("-")
        }
        if(project_item_number.isNotBlank()){
            sb.append(project_item_number)
        }
        if(sb.endsWith("-")){
            sb.deleteCharAt(sb.length-1)
        }
        return sb.toString()
    }

    /**
     * The write order here defines the parcel layout that the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(project_build_id_union)
        parcel.writeString(project_item)
        parcel.writeString(project_item_number)
        parcel.writeString(project_item_part)
        parcel.writeString(project_item_project_type)
        parcel.writeString(project_item_unit_project)
        parcel.writeInt(rate_month_plan_detail_id)
        parcel.writeString(rate_month_plan_detail_month)
        parcel.writeDouble(rate_month_plan_detail_num)
        parcel.writeString(rate_month_plan_detail_unit)
        parcel.writeInt(rate_month_plan_detail_organ_id_union)
        parcel.writeInt(rate_month_plan_detail_plan_id_union)
        parcel.writeInt(rate_month_plan_detail_project_build_id_union)
        parcel.writeString(rate_month_plan_detail_project_item_number)
        parcel.writeInt(project_build_type)
        parcel.writeString(project_item_sub)
        parcel.writeString(project_item_part_sub)
        parcel.writeInt(project_item_part_type)
        parcel.writeDouble(rate_month_plan_detail_ext_num)
        parcel.writeString(rate_month_plan_detail_ext_unit)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static field named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MonthPlanDetail> {
        override fun createFromParcel(parcel: Parcel): MonthPlanDetail {
            return MonthPlanDetail(parcel)
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<MonthPlanDetail?> {
            return arrayOfNulls(size)
        }
    }

}
