package com.zenvevel.material.request

/**
 * 材料--入场单
 */
data class RUploadMaterialInto(
    val approach_count: String = "",//入场编号
    val approach_count_organ_id_union: Int = 0,//所属工点
    val approach_count_material_info_id_union: Int = 0,//材料名称
    val approach_count_supply_unit_id_union: Int = 0,//供应商
    val approach_count_serial: String = "",//流水号
    val approach_count_qualified: Int = 0,//是否合格
    val approach_count_time: String = "",//进场日期
    val approach_count_num: Double = 0.0,//预检进场数量
    val approach_count_price: Double = 0.0,//进场单价
    val approach_count_total: Double = 0.0,//预检进场总金额
    var approach_count_file: String = "",//送检文件
    var approach_count_file_pic: String = "",//图片路径
    val approach_count_remark: String = "",//备注
    val account_id_union: Int = 0,//材料工程师
    val approach_count_submit_time: String = ""//入库时间
)
