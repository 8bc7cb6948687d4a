package com.zenvevel.common.util

import com.zenvevel.common.view.entity.Node

/**
 * The organisation sections of the signed-in account, fetched once per login.
 */
object SectionUtil {
    private var sections: List<Node>? = null

    fun clearCache() {
        sections = null
    }
}
