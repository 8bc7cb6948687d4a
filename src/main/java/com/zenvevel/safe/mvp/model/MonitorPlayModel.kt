/*
 * Wraps two calls the camera screen needs. One fetches the access token from the app's own API,
 * wrapped in NetResponse. The other sends a pan/tilt command whose reply is read directly as YsyE.
 * The token is obtained first, and a command can be sent once playback has started.
 */
package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.MonitorTokenE
import com.zenvevel.safe.entity.YsyE
import com.zenvevel.safe.request.RToken
import io.reactivex.Observable
import com.zenvevel.safe.mvp.contract.MonitorPlayContract
import javax.inject.Inject

/**
 * Activity-scoped model for playing a camera: the token from the app's server, the pan/tilt
 * commands to the video platform's own URL.
 */
@ActivityScope
class MonitorPlayModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        MonitorPlayContract.Model {

    /**
     * The token is returned inside NetListExt, so the caller takes the token entry out of that
     * list.
     */
    override fun queryYsyToken(r: RToken): Observable<NetResponse<NetListExt<MonitorTokenE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryYsyToken(r)
    }

    /**
     * Both the address and the parameter map come from the caller, and this method only forwards
     * them. Map values may be null.
     */
    override fun control(url: String, params: Map<String, Any?>): Observable<YsyE> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .control(url, params)
    }
}
