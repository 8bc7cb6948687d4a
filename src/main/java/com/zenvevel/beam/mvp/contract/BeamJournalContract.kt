/*
 * Declares a paged list view and model for two lists, daily progress and monthly plans, each
 * queried by a time string and a page number.
 */
package com.zenvevel.beam.mvp.contract

import com.zenvevel.beam.entity.BeamDailyProgress
import com.zenvevel.beam.entity.BeamMonthlyPlan
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface BeamJournalContract {
    interface View : BaseListView {
        fun setLogData(netListExt: NetListExt<BeamDailyProgress>)
        /**
         * Like setLogData, this receives the whole NetListExt wrapper rather than a bare list.
         */
        fun setMonthData(netListExt: NetListExt<BeamMonthlyPlan>)
    }
    interface Model : IModel {
        fun queryWisdomBeamDailyProgress(queryTime:String,page:Int):Observable<NetResponse<NetListExt<BeamDailyProgress>>>
        fun queryWisdomBeamMonthlyPlan(queryTime:String,page:Int):Observable<NetResponse<NetListExt<BeamMonthlyPlan>>>
    }
}
