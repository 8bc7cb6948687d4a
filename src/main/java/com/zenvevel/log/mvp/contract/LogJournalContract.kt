/*
 * Pairs a list view and a model for browsing records page by page: the model queries daily
 * progress or month plans for a time string and page, each page wrapped in NetListExt, which the
 * view receives whole through setDayListData or setMonthListData.
 */
package com.zenvevel.log.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.entity.ProgressRateRateDailyProgress
import com.zenvevel.log.entity.ProgressRateRateMonthPlan
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface LogJournalContract {
    interface View : BaseListView {
        fun setDayListData(listExt:NetListExt<ProgressRateRateDailyProgress>)
        fun setMonthListData(netListExt: NetListExt<ProgressRateRateMonthPlan>)
    }

    interface Model : IModel {
        fun queryProgressRateRateDailyProgress(time:String,page:Int):Observable<NetResponse<NetListExt<ProgressRateRateDailyProgress>>>
        fun queryProgressRateRateMonthPlan(time:String,page: Int):Observable<NetResponse<NetListExt<ProgressRateRateMonthPlan>>>
    }
}
