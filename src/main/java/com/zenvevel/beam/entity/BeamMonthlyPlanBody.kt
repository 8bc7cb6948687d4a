package com.zenvevel.beam.entity

/**
 * Request filter where zero or empty defaults mean no filter, so only fields set by the caller
 * narrow the query; page_size defaults to 20.
 */
data class BeamMonthlyPlanBody(//月计划参数
    val monthly_plan_month: String,//月份
    val page: Int,
    val monthly_plan_submit_time: String = "",//时间 yyyyMM
    val page_size: Int = 20,
    val account_id_union: Int = 0,//排产员人员id 获取排产单位时并入account 1
    val monthly_plan_beam_field_union: Int = 0,//排产梁场id
    val monthly_plan_ids: String = "",//月计划id
    val monthly_plan_organ_id_union: Int = 0,//排产单位id （被排产单位id） <=0查询全部 大于0查询当前排产第一级单位
    val organ_node: Int = 0,//单位id organ节点 id
    val monthly_plan_remark: String = "",//排产备注
    val wisdom_beam_monthly_plan_id: Int = 0,//月计划id
)
