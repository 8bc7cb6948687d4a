package com.zenvevel.msgcenter.entity

/**
 * A business module messages can belong to: its Chinese name for the type filter and its English
 * name, which messages carry as module_eng_union.
 */
data class ModuleRelationE(
    val relation_id: Int = 0,
    val module_chn: String = "",
    val module_eng: String = "",
    val module_parent_eng: String = ""
)
