package com.zenvevel.beam.entity

import java.io.Serializable

/**
 * Implements Serializable so a plan can travel in an Intent or Bundle; PlanInfo must be
 * Serializable too, or writing the plan fails at runtime.
 */
data class BeamMonthlyPlan(//梁场月计划
    val account_id_union: Int,//排产员id
    val account_job: String,//排产员岗位 1为副经理
    val account_name: String,//排产员名称
    val account_status: Int,//状态 1为正常
    val beam_field_bim_name: String,//bim项目名称+模型id
    val beam_field_name: String,//梁场名称
    val monthly_plan_beam_field_union: Int,//排产梁场id
    val monthly_plan_month: String,//月计划月份
    val monthly_plan_organ_id_union: Int,//被排产单位id
    val monthly_plan_remark: String,//备注
    val monthly_plan_submit_time: String,//月计划提交时间
    val organ: String,//被排产单位
    val organ_company: String,//被排产项目
    val organ_pid: Int,//被排产单位父id
    val organ_type: Int,//被排产单位类型 1为项目 3为工区
    val plan_info: List<PlanInfo>,//月计划信息
    val wisdom_beam_monthly_plan_id: Int,//月计划id
    val pic_url: String//头像
):Serializable
