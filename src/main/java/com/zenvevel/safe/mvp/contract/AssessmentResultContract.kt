package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.AssessmentE
import com.zenvevel.safe.request.RSafeAssessment
import io.reactivex.Observable

/**
 * Contract for the paged list of assessment results (each assessment with its score).
 */
interface AssessmentResultContract {

    interface View : BaseListView {
        /**
         * Receives one page in its NetListExt envelope. Appending or replacing rows is the view's
         * job.
         */
        fun setListData(listExt: NetListExt<AssessmentE>)
    }

    interface Model : IModel {
        /**
         * The reply comes wrapped twice: NetResponse around the NetListExt page of AssessmentE
         * records.
         */
        fun querySafeExamine(r: RSafeAssessment): Observable<NetResponse<NetListExt<AssessmentE>>>
    }
}
