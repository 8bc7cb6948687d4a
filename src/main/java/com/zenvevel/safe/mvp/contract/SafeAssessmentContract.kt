/*
 * Declares the safety-assessment list: a Model for organizations and for assessment results
 * queried with RSafeAssessment, and a BaseListView that receives them.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.AssessmentE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RSafeAssessment
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SafeAssessmentContract {

    interface View : BaseListView {
        fun setOrganList(list: List<OrganE>)
        /**
         * Receives the whole NetListExt wrapper, while organizations arrive as a plain list.
         */
        fun setListData(listExt: NetListExt<AssessmentE>)
    }

    interface Model : IModel {
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
        fun querySafeExamine(r: RSafeAssessment): Observable<NetResponse<NetListExt<AssessmentE>>>
    }
}
