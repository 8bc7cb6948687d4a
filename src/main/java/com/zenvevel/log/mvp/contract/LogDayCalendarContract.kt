/*
 * Pairs a view and a model for the daily-progress calendar: the model returns month summaries for
 * a time string as an Observable, and the view takes the list through setCalendarData.
 */
package com.zenvevel.log.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.entity.ProgressRateRateDailyProgressMonthSummary
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface LogDayCalendarContract {
    interface View : BaseView {
        fun setCalendarData(result:List<ProgressRateRateDailyProgressMonthSummary>)
    }

    interface Model : IModel {
        fun queryProgressRateRateDailyProgressMonthSummary(time:String):Observable<NetResponse<NetListExt<ProgressRateRateDailyProgressMonthSummary>>>
    }
}
