/*
 * Declares what the process inspection detail screen and its model must offer: loading the record
 * and sending an approval.
 */
package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.request.RApprovalProcess
import com.zenvevel.quality.request.RProcessDetail
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Contract for one process inspection's detail and its approval.
 */
interface ProcessDetailContract {
    interface View : BaseView {
        /**
         * Receives one record, though the query answers with a page wrapper.
         */
        fun setData(entity: ProcessE)
        /**
         * Called once the approval has been accepted.
         */
        fun approvalSuccess()
    }

    interface Model : IModel {
        /**
         * Returns a page wrapper even though one record is wanted.
         */
        fun queryQualityProcessInspectionInfo(r: RProcessDetail): Observable<NetResponse<NetListExt<ProcessE>>>
        /**
         * The response carries no typed payload; only success matters.
         */
        fun approvalQualityProcessInspection(r: RApprovalProcess): Observable<NetResponse<Any>>
    }
}
