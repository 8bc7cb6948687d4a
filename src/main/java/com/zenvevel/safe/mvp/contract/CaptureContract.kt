/*
 * The Model supplies pages of CaptureE for an RCapture query and submits a fine for one capture
 * with RCaptureFk. The View receives a page through updateData and a confirmed fine through
 * updateFineSuccessful.
 */
package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RCaptureFk
import io.reactivex.Observable

/**
 * Contract for the paged smart-capture (violation) list and the fine set on a capture.
 */
interface CaptureContract {

    interface View : BaseListView {
        fun updateData(data: NetListExt<CaptureE>)
        fun updateFineSuccessful()
    }

    interface Model : IModel {
        fun querySafeSmartCapture(r: RCapture): Observable<NetResponse<NetListExt<CaptureE>>>
        fun fineSafeSmartCapture(r: RCaptureFk): Observable<NetResponse<Any>>
    }
}
