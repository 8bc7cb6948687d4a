package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.EducationAndInspectionE
import com.zenvevel.safe2.request.REducationAndInspection
import com.zenvevel.safe2.request.REducationAndInspectionAdd
import io.reactivex.Observable

/**
 * Contract of NotReportTipActivityPresenter: one education or inspection record and the fine set
 * on it. No screen implements the view yet.
 */
interface NotReportTipActivityContract {

    interface View : BaseView {
        /**
         * Takes one record, although the query below answers with a list.
         */
        fun updateDetail(data: EducationAndInspectionE)
        fun submitSuccessful()
    }

    interface Model : IModel {
        fun querySafeEducationAndInspection(r: REducationAndInspection): Observable<NetResponse<NetListExt<EducationAndInspectionE>>>
        /**
         * Sets the fine. The reply has no typed payload, and submitSuccessful carries no data.
         */
        fun uploadSafeEducationAndInspection(r: REducationAndInspectionAdd): Observable<NetResponse<Any>>
    }
}
