/*
 * Holds one material usage record as a flat value: integer ids that point at other records, dates
 * kept as strings, and quantity, price and amount kept as doubles.
 */
package com.zenvevel.material.request

/**
 * As a data class it gets equals, hashCode and copy over all seventeen constructor fields, and
 * only the file and picture fields can be reassigned after construction.
 */
data class RUpdateMaterialStatistics
/**
 * Every parameter except material_quantity has a default, so callers must always pass
 * material_quantity, and amount is stored as given rather than computed from quantity and price.
 */
constructor(
        val usage_statistics_id: Int = 0,                      //领用单id  【新增时为0】
        val usage_statistics_inventory_details_id_union: Int = 0,//清单子清单id 【可为0】
        val usage_statistics_organ_id_union: Int = 0,            //施工单位（STR_Project_InfoLevel_ID）
        val usage_statistics_material_info_id_union: Int = 0,    //物资id
        val usage_statistics_use_organ_id_union: Int = 0,        //领用单位
        val usage_statistics_supply_unit_id_union: Int = 0,      //供应商id
        val usage_statistics_time: String = "",                  //领用日期
        val usage_statistics_quantity: Double = 0.0,             //数量
        val usage_statistics_price: Double = 0.0,                //单价（元）
        val usage_statistics_amount: Double = 0.0,               //金额（元）
        val usage_statistics_waring_level: String = "",          //安全等级
        var usage_statistics_file: String = "",           //文件
        var usage_statistics_pic: String = "",            //图片
        val usage_statistics_remark: String = "",            //备注
        val account_id_union: Int = 0,                           //用户id
        val usage_statistics_submit_time: String = "",           //提交日期
        val material_quantity: Double                        //物资入库数量
)
