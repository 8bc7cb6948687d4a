package com.zenvevel.common.base

/**
 * One page of a list answer.
 */
class NetListExt<T>(val result: MutableList<T>, val total_count: Int, val total_pages: Int)
