/*
 * querySafeDailyInspection returns the same paged NetListExt the list screen gets, yet updateData
 * takes one DailyInspectionE, so whoever joins them must pick a single entry from the page.
 */
package com.zenvevel.safe.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.DailyInspectionE
import com.zenvevel.safe.request.RInspection
import io.reactivex.Observable

/**
 * Contract for the detail of one daily inspection.
 */
interface DailyInspectionDetailContract {

    interface View : BaseView {
        fun updateData(data: DailyInspectionE)
    }

    interface Model : IModel {
        fun querySafeDailyInspection(r: RInspection): Observable<NetResponse<NetListExt<DailyInspectionE>>>
    }
}
