package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.MonitorTokenE
import com.zenvevel.safe.entity.YsyE
import com.zenvevel.safe.request.RToken
import io.reactivex.Observable

/**
 * Contract for playing one camera: the video platform's access token, and the pan/tilt commands
 * sent to the platform.
 */
interface MonitorPlayContract {

    interface View : BaseView {
        fun startPlay(token: MonitorTokenE)
        /**
         * Reports a failed pan/tilt command with a message. A token failure has no callback of its
         * own here.
         */
        fun controlFailed(message: String)
    }

    interface Model : IModel {
        fun queryYsyToken(r: RToken): Observable<NetResponse<NetListExt<MonitorTokenE>>>
        /**
         * Returns YsyE directly, not wrapped in NetResponse, so success must be judged from the
         * platform's own reply.
         */
        fun control(url: String, params: Map<String, Any?>): Observable<YsyE>
    }
}
