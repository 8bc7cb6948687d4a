/*
 * Holds one material usage statistics record as an immutable-by-default data class, whose
 * generated equals, copy and toString cover every field below.
 */
package com.zenvevel.material.request

/**
 * Only material_quantity lacks a default and must be passed; the two var fields, file and pic, can
 * be reassigned after construction.
 */
data class RUploadMaterialStatistics(

    val usage_statistics_organ_id_union: Int = 0,//机构id
    val usage_statistics_inventory_details_id_union: Int = 0,	//物料入场登记联合id
    val usage_statistics_material_info_id_union: Int = 0,	//物料基本信息表联合id
    val usage_statistics_use_organ_id_union: Int = 0,//使用部位联合id
    val usage_statistics_supply_unit_id_union:Int=0,//供应单位

    val usage_statistics_time: String = "",//使用时间
    val usage_statistics_quantity:Double=0.0,//使用数量
    val usage_statistics_price:Double=0.0,//使用单价
    val usage_statistics_amount:Double=0.0,//使用总耗费
    val usage_statistics_waring_level:String="",

    var usage_statistics_file: String = "",
    var usage_statistics_pic : String = "",

    val usage_statistics_remark:String="",

    val account_id_union: Int = 0, //帐号联合id

    /*提交时间*/
    val usage_statistics_submit_time: String = "",
    val material_quantity:Double
)
