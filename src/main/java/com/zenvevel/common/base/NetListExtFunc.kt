package com.zenvevel.common.base

import io.reactivex.functions.Function

/**
 * Maps a list answer to its rows; a missing list becomes an empty one.
 */
class NetListExtFunc<T> : Function<NetListExt<T>, MutableList<T>> {

    override fun apply(t: NetListExt<T>): MutableList<T> {
        // Gson can leave the non-null result null when the field is absent.
        @Suppress("SENSELESS_COMPARISON")
        return if (t.result == null) mutableListOf() else t.result
    }
}
