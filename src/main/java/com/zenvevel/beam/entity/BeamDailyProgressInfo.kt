/*
 * Holds one flat, read-only record joining a user account, its department, a beam field, a daily
 * progress report with its site conditions and units, and one beam's details and position. The
 * class has no logic of its own. As a data class, Kotlin derives equals, hashCode, toString, copy
 * and componentN functions from every constructor property.
 */
package com.zenvevel.beam.entity

/**
 * Every property is a non-null val, so building an instance directly needs every value supplied,
 * and changing one means calling copy. Equality compares all fields, including pairs such as the
 * two beam-field ids and the two construction-unit strings, which nothing here forces to agree.
 * Temperature, humidity and wind are kept as strings; only beam length is numeric.
 */
data class BeamDailyProgressInfo(
    val account_id_union: Int,//用户账号id
    val account_job: String,//职务
    val account_name: String,//姓名
    val account_status: Int,//账号状态
    val beam_field_bim_name: String,//梁场BIM名称
    val beam_field_name: String,//梁场名称
    val daily_progress_info_bz_num: String,
    val daily_progress_info_lm_num: String,
    val daily_progress_info_cl_num: String,
    val daily_progress_beam_field_union: Int,//梁场id
    val daily_progress_building_unit: String,//建设单位
    val daily_progress_construction_unit: String,//施工单位
    val daily_progress_daily: String,
    val daily_progress_design_unit: String,//设计单位
    val daily_progress_humidity: String,//湿度
    val daily_progress_id_union: Int,
    val daily_progress_info_beam_field_union: Int,//梁场
    val daily_progress_info_bz: String,
    val daily_progress_info_construction_unit: String,//施工单位
    val daily_progress_info_jz: String,
    val daily_progress_info_length: Double,//梁长度
    val daily_progress_info_lm: String,
    val daily_progress_info_name: String,//梁名
    val daily_progress_info_qrcode: String,//二维码
    val daily_progress_info_self_key: String,//唯一编码
    val daily_progress_info_serial: String,//编号
    val daily_progress_info_tong: String,
    val daily_progress_info_type: String,//类型
    val daily_progress_info_yf: String,
    val daily_progress_info_zl: String,
    val daily_progress_info_yh: String,
    val daily_progress_info_cl: String,
    val daily_progress_info_jl: String,
    val daily_progress_instead_unit: String,//代建单位
    val daily_progress_organ_id_union: Int,//部门id
    val daily_progress_pic: String,//图片
    val daily_progress_principal: String,//负责人
    val daily_progress_production_records: String,//生产记录
    val daily_progress_remark: String,//备注
    val daily_progress_site_supervision: String,//现场监理
    val daily_progress_submit_time: String,//提交时间
    val daily_progress_supervision_unit: String,//监理单位
    val daily_progress_temperature: String,//温度
    val daily_progress_weather: String,//天气
    val daily_progress_wind: String,//风力
    val organ: String,//部门
    val organ_company: String,//公司
    val organ_pid: Int,//部门pid
    val organ_type: Int,//部门类型
    val wisdom_beam_daily_progress_id: Int,
    val wisdom_beam_piece_position: Int,//梁位
    val wisdom_beam_daily_progress_info_url: String,
    val wisdom_beam_daily_progress_info_id: Int
)
