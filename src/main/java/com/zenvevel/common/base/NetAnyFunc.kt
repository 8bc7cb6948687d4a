/*
 * Maps a list response to its first result, throwing ServerException with NO_SERVER when the
 * result is null or empty.
 */
package com.zenvevel.common.base

import io.reactivex.functions.Function

class NetAnyFunc<T> : Function<NetListExt<T>, T> {

    override fun apply(t: NetListExt<T>): T {
        if (t.result.isNullOrEmpty()) {
            throw ServerException(
                ServerStatus.NO_SERVER,
                "没有找到您要的数据"
            )
        }
        return t.result.get(0)
    }
}
