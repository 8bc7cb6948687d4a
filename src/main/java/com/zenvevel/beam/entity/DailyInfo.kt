/*
 * Holds one daily progress record for a box beam as an immutable value, with integer IDs linking
 * it to a daily report, beam field, unit and project, and material and process states kept as
 * strings.
 */
package com.zenvevel.beam.entity

import java.io.Serializable

/**
 * As a data class, equals, hashCode, copy and componentN use every constructor property in this
 * order, so reordering fields breaks positional construction and destructuring; Serializable
 * allows Java serialization.
 */
data class DailyInfo(
    val daily_progress_id_union: Int, //日报ID
    val wisdom_beam_piece_position: Int, //梁场位置下表
    val daily_progress_info_beam_field_union: Int, //梁场ID
    val daily_progress_info_bz: String, //蓝膜
    val daily_progress_info_construction_unit: String,//施工单位
    val daily_progress_info_jz: String,    //钢筋
    val daily_progress_info_yh: String,    //锚板
    val daily_progress_info_cl: String,    //支架
    val daily_progress_info_jl: String,    //普通进料
    val daily_progress_info_length: Double,  //长度
    val daily_progress_info_lm: String,     //磺膜
    val daily_progress_info_bz_num: String,     //蓝膜
    val daily_progress_info_lm_num: String,     //磺膜
    val daily_progress_info_cl_num: String,     //支架1/2/3
    val daily_progress_info_name: String,    //箱梁名字
    val daily_progress_info_qrcode: String,   //二维码
    val daily_progress_info_self_key: String,   //后台自己
    val daily_progress_info_serial: String,    //箱梁编号
    val daily_progress_info_tong: String,    //波纹管
    val daily_progress_info_type: String,    //绑纹管还是不绑
    val daily_progress_info_yf: String,    //是否压浆
    val daily_progress_info_zl: String,   //张拉-
    val wisdom_beam_daily_progress_info_id: Int,
    val daily_progress_unit_id_union: Int,
    val daily_progress_project_id_union: Int,
    val daily_progress_item_number:String
) : Serializable
