/*
 * Pairs a model that fetches daily-progress summaries for one month with a view that receives them
 * as a plain list.
 */
package com.zenvevel.beam.mvp.contract

import com.zenvevel.beam.entity.BeamDailyProgressMonthSummary
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface BeamCalendarContract {
    interface View : BaseView{
        fun setCalendarData(list:List<BeamDailyProgressMonthSummary>)
    }
    interface Model : IModel{
        /**
         * The month is passed as a string, unchecked here; the model implementation adds the
         * stored node id to the request.
         */
        fun queryWisdomBeamDailyProgressMonthSummary(month:String):Observable<NetResponse<NetListExt<BeamDailyProgressMonthSummary>>>
    }
}
