package com.zenvevel.msgcenter.request

/**
 * The modules under one parent module; "" asks for all of them.
 */
data class RModuleRelation(val module_parent_eng: String)
