/*
 * Declares what the daily inspection detail screen and its model must offer. The model answers
 * with a page wrapper, while the view takes a single record.
 */
package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.DailyInspectionE
import com.zenvevel.quality.request.RInspection
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Contract for one daily inspection's detail.
 */
interface DailyInspectionDetailContract {
    interface View : BaseView {
        /**
         * Receives one record, so whoever links the two has to pick it out of the returned page.
         */
        fun updateData(data: DailyInspectionE)
    }

    interface Model : IModel {
        /**
         * The request is sent when the returned Observable is subscribed.
         */
        fun querySafeDailyInspection(r: RInspection): Observable<NetResponse<NetListExt<DailyInspectionE>>>
    }
}
