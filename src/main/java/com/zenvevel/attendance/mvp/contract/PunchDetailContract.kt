/*
 * Connects the punch detail screen to its model. The model reads the attendance point settings as
 * a list wrapper, while the view's updatePunchSet accepts one PunchSetE.
 */
package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.entity.PunchSetE
import com.zenvevel.attendance.request.RPunchSet
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * One punch shown against the attendance point.
 */
interface PunchDetailContract {
    interface View : BaseView {
        fun updatePunchSet(set: PunchSetE)
    }

    interface Model : IModel {
        fun queryWorkerAppAttendConfig(r: RPunchSet): Observable<NetResponse<NetListExt<PunchSetE>>>
    }
}
