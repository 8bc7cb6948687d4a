package com.zenvevel.msgcenter.entity

import com.zenvevel.common.R
import com.zenvevel.common.config.ModuleUtil

/**
 * One row per module and message type: msg_counts is the total and msg_new_counts the unread part,
 * as the field notes say.
 */
data class MsgHomeE(
        //        action_eng	string	模块英文Action
        val module_action_eng: String,
        //        chn	string	模块中文名称
        val module_chn: String,
        //        eng	string	模块英文名称
        val module_eng: String,
        //        type	bigint	模块类型
        val module_type: Int,
        //        counts	bigint	类型消息数量
        val msg_counts: Int,
        //        new_counts	bigint	新消息数量
        val msg_new_counts: Int,
        val relation_id: Int,
        val relation_id_lower: String,
        val relation_id_upper: String,
        val relation_level: Int,
        val relation_lower: String,
        val relation_msg_type: Int,
        val relation_pid: Int,
        val relation_upper: String
) {

    val moduleConfig: ModuleUtil.ModuleConfig
        get() = if (module_eng.isNotBlank())
            /**
             * An upper-cased name with no matching ModuleConfig constant falls back to OTHER,
             * as a blank name does.
             */
            ModuleUtil.ModuleConfig.values().firstOrNull { it.name == module_eng.toUpperCase() }
                    ?: ModuleUtil.ModuleConfig.OTHER
        else
            ModuleUtil.ModuleConfig.OTHER

    /**
     * Matching is case-sensitive on the raw module_eng, unlike moduleConfig, so "progresscontrol"
     * gets the default icon here while still resolving to a config.
     */
    val icon: Int
        get() = when (module_eng) {
            "ProgressControl" -> R.mipmap.icon_personal_message_rate
            "PersonManage" -> R.mipmap.icon_personal_message_person
            "QualityManage" -> R.mipmap.icon_personal_message_quality
            "Environmental" -> R.mipmap.icon_personal_message_environment
            "DeviceManagement" -> R.mipmap.icon_personal_message_equip
            "SafeManage" -> R.mipmap.icon_personal_message_safe
            "MaterialManage" -> R.mipmap.icon_personal_message_material
            else -> R.mipmap.icon_personal_message_other
        }
}
