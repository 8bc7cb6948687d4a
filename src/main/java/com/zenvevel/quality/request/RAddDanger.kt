/*
 * Carries the data for adding one hazard record: inspector and responsible account ids, the issued
 * hazard and its problem, the rectification demand, and dates held as unchecked strings.
 */
package com.zenvevel.quality.request

/**
 * Every field except trouble_id must be passed when building it; trouble_id falls back to 0 when
 * omitted.
 */
data class RAddDanger(
    val organ_id_union: Int,                                  //检查单位id
    val trouble_check_account_id_union: Int,                  //检查人
    val trouble_check_organ_id_union: Int,                    //检查单位
    val trouble_check_organ: String,                          //检查单位
    val trouble_content: String,                              //下达隐患
    val trouble_date: String,                                 //隐患产生时间
    val trouble_demand: String,                               //整改要求
    val trouble_duty_account_id_union: Int,                   //责任部门负责人
    val trouble_limit: String,                                //计划完成时间
    val trouble_number: String,                               //编号
    val trouble_organ: String,                                //检查单位
    val trouble_problem: String,                              //存在问题
    val trouble_rectify_duty_account_id_union: Int,           //整改负责人

    //通用
    val trouble_id: Int = 0
)
