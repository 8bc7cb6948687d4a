/*
 * Pairs a model that fetches monthly plan summaries for one year with a view that receives them as
 * a plain list.
 */
package com.zenvevel.beam.mvp.contract

import com.zenvevel.beam.entity.WisdomBeamMonthlyPlanSummary
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface MonthBeamContract {
    interface View : BaseView{
        fun setViewData(result:List<WisdomBeamMonthlyPlanSummary>)
    }
    interface Model : IModel{
        /**
         * The year is passed through as a string and is not checked here.
         */
        fun queryWisdomBeamMonthlyPlanSummary(year:String):Observable<NetResponse<NetListExt<WisdomBeamMonthlyPlanSummary>>>
    }
}
