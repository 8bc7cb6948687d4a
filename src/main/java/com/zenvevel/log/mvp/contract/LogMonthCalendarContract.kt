/*
 * Pairs a view and a model for the month-plan calendar: the model returns plan summaries for a
 * year string as an Observable, and the view takes the list through setViewData.
 */
package com.zenvevel.log.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.entity.ProgressRateRateMonthPlanSummary
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface LogMonthCalendarContract {
    interface View : BaseView {
        fun setViewData(result: List<ProgressRateRateMonthPlanSummary>)
    }

    interface Model : IModel {
        fun queryProgressRateRateMonthPlanSummary(year: String):Observable<NetResponse<NetListExt<ProgressRateRateMonthPlanSummary>>>
    }
}
