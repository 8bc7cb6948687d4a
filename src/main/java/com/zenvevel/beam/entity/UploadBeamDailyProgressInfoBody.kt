package com.zenvevel.beam.entity

/**
 * Request body for uploading one beam's daily progress entry. Every field is required, so the
 * caller must fill each one. The snake_case property names are kept as written, presumably so that
 * any serializer mapping by property name produces matching keys. Length is a Double in metres;
 * the other measurements are kept as strings.
 */
data class UploadBeamDailyProgressInfoBody(
    val daily_progress_id_union: Int,//日志id(用来绑定日志)
    val daily_progress_info_beam_field_union: Int,//绑定pc生成的梁对应id
    val daily_progress_info_bz: String,//箍筋间距
    val daily_progress_info_construction_unit: String,//生产单位
    val daily_progress_info_jz: String,//生产架子号
    val daily_progress_info_length: Double,//实测梁长度 单位（m）
    val daily_progress_info_lm: String,//铝模间距
    val daily_progress_info_name: String,//梁名称
    val daily_progress_info_qrcode: String,//梁二维码
    val daily_progress_info_self_key: String,//唯一id
    val daily_progress_info_serial: String,//生产编号
    val daily_progress_info_tong: String,//套筒
    val daily_progress_info_type: String,//梁类型
    val daily_progress_info_yf: String,//应浮间距
    val daily_progress_info_zl: String,//主筋
    val daily_progress_info_yh: String,//型号
    val daily_progress_info_cl: String,//材料
    val daily_progress_info_jl: String,//楼层
    val daily_progress_info_bz_num: String,//标准数量
    val daily_progress_info_lm_num: String,//绿膜数量
    val daily_progress_info_cl_num: String,//材料数量
    val wisdom_beam_piece_position: Int,//序号
    val wisdom_beam_daily_progress_info_id: Int,// 梁id
    val daily_progress_unit_id_union: Int,
    val daily_progress_project_id_union: Int,//ProjectId
    val daily_progress_item_number: String,
)
