/*
 * Carries the fields of one material entry ledger record for an update request, with every field
 * defaulted so it can be built from partial input.
 */
package com.zenvevel.material.request

/**
 * Every property defaults to zero, 0.0 or an empty string, and only the two file fields can be
 * reassigned. The total is stored as given, not computed from quantity and price.
 */
data class RUpdateMaterialInto(
        val approach_count_id: Int = 0, //台账id
        val approach_count: String = "", //编号
        val approach_count_organ_id_union: Int = 0, //供应商服务
        val approach_count_material_info_id_union: Int = 0, //材料/设备
        val approach_count_supply_unit_id_union: Int = 0, //供货单位
        val approach_count_serial: String = "", //检验报告单号
        val approach_count_qualified: Int = 0, //是否合格
        val approach_count_time: String = "", //进场时间
        val approach_count_num: Double = 0.0, //进场数量
        val approach_count_price: Double = 0.0, //单价
        val approach_count_total: Double = 0.0, //金额
        var approach_count_file: String = "", //进场验收
        var approach_count_file_pic: String = "", //进场验收资料
        val approach_count_remark: String = "", //备注
        val account_id_union: Int = 0, //保管人
        val approach_count_submit_time: String = "" //检验时间
)
