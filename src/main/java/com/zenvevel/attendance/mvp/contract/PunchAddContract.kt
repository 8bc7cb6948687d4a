/*
 * Connects the map clock-in screen to its model. The model reads the attendance point settings and
 * uploads a punch; the view receives one setting and a success signal.
 */
package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.entity.PunchSetE
import com.zenvevel.attendance.request.RPunchAdd
import com.zenvevel.attendance.request.RPunchSet
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Clocking in on the map.
 */
interface PunchAddContract {
    interface View : BaseView {
        fun updatePunchSet(set: PunchSetE)
        fun addPunchSuccessful()
    }

    interface Model : IModel {
        /**
         * Answers with a list wrapper, while updatePunchSet takes a single PunchSetE.
         */
        fun queryWorkerAppAttendConfig(r: RPunchSet): Observable<NetResponse<NetListExt<PunchSetE>>>
        fun uploadWorkerAppAttend(r: RPunchAdd): Observable<NetResponse<Any>>
    }
}
