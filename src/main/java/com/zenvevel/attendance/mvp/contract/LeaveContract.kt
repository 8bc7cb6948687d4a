/*
 * Connects the paged leave list to its model. The model fetches one page per RLeave, and the view
 * receives that page whole.
 */
package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.entity.LeaveE
import com.zenvevel.attendance.request.RLeave
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * The paged leave list.
 */
interface LeaveContract {
    interface View : BaseListView {
        /**
         * Failures never arrive here; on a failed page LeavePresenter calls the inherited
         * loadListError instead.
         */
        fun update(data: NetListExt<LeaveE>)
    }

    interface Model : IModel {
        fun queryWorkerLeave(r: RLeave): Observable<NetResponse<NetListExt<LeaveE>>>
    }
}
